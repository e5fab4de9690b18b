/*
 * Walks from the gallery card's album list through one album's photo grid into the swipe viewer.
 * It checks each album row's title, description, extra-photo count and image visibility, and waits
 * for the thumbnails to load. The viewer must open at the tapped photo, and downloading must queue
 * one DownloadManager request for the page currently shown.
 */
package com.lornemex.studentsms.View.Activity;

import android.app.DownloadManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.SchoolTestCase;
import com.lornemex.studentsms.ui.gallery.SwipeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.lornemex.studentsms.View.Activity.EventActivityTest.column;
import static com.lornemex.studentsms.View.Activity.EventActivityTest.row;
import static com.lornemex.studentsms.View.Activity.EventActivityTest.started;
import static com.lornemex.studentsms.View.Activity.EventActivityTest.tapRow;
import static com.lornemex.studentsms.View.Activity.EventActivityTest.waitForImage;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class GalleryActivityTest extends SchoolTestCase {

    @Test
    public void anAlbumsPhotoOpensInTheSwipeViewerAndTheShownOneDownloads() {
        GalleryActivity gallery = openCard(R.id.galleryCardView, GalleryActivity.class);
        RecyclerView albums = gallery.findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("Science exhibition", "Annual sports day", "Republic day parade"),
                column(albums, R.id.TitleTV));
        // Albums without a description show "N/A".
        assertEquals(Arrays.asList("N/A", "Moments from the races and the football final.", "N/A"),
                column(albums, R.id.DescriptionTV));
        // The sports day album has four photos (the grid count checked below): two are shown in
        // the row and "+2more" counts the rest.
        assertEquals(Arrays.asList("", "+2more", ""), column(albums, R.id.see_more));
        // Two images show both without a count box; a single one shows alone.
        assertEquals(View.GONE, row(albums, 0).findViewById(R.id.see_more).getVisibility());
        assertEquals(View.VISIBLE, row(albums, 0).findViewById(R.id.image_second).getVisibility());
        assertEquals(View.GONE, row(albums, 2).findViewById(R.id.image_second).getVisibility());
        waitForImage(row(albums, 1).findViewById(R.id.image_first));
        waitForImage(row(albums, 1).findViewById(R.id.image_second));
        waitForImage(row(albums, 2).findViewById(R.id.image_first));

        GalleryDetailActivity album = tapRow(albums, 1, GalleryDetailActivity.class);
        // The album's title becomes the detail screen's action bar title.
        assertEquals("Annual sports day", album.getSupportActionBar().getTitle());
        RecyclerView grid = album.findViewById(R.id.imagegallery);
        waitUntil("the photos", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 4);
        ImageView third = row(grid, 2).findViewById(R.id.img);
        waitForImage(third);

        // Tapping the third photo (index 2) must open the viewer at item 2.
        third.performClick();
        SwipeActivity viewer = started(SwipeActivity.class);
        ViewPager pager = viewer.findViewById(R.id.pager);
        assertEquals(2, pager.getCurrentItem());
        // Moves to page 3, so the download must use the shown page, sports-day-4.png, not the
        // tapped one.
        pager.setCurrentItem(3);
        viewer.findViewById(R.id.download_image_view).performClick();
        DownloadManager downloads = (DownloadManager) context().getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one download request may be queued.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(server.baseUrl() + "files/sports-day-4.png",
                shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        assertEquals("Downloading image...", ShadowToast.getTextOfLatestToast());
    }
}
