/*
 * Gson target holding one string read from the "image_name" key.
 */
package com.lornemex.studentsms.mapper;

import com.google.gson.annotations.SerializedName;

public class ImageName
{
    @SerializedName("image_name")
    public String imageName;
}
