/*
 * Drives a three-level cascading selection that ends in a submitted quiz. A subject list is
 * fetched first, choosing a subject fetches that subject's units, and choosing a unit fetches its
 * questions into a list. Each level's callback builds the next request from a URL array filled
 * from the previous response, so spinner positions index those parallel arrays and the lstSub and
 * lstUnit lists. The submit button gathers each question's answer, together with the selected
 * subject and unit ids, into one JSON array and posts it, then shows the returned right and wrong
 * counts in a dialog. The stored UserID preference is sent as the token on both the first request
 * and the answer post.
 */
package com.lornemex.studentsms.View.Activity;

import com.lornemex.studentsms.model.ApiClient;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.lornemex.studentsms.Interfaces.ProcessEndResponse;
import com.lornemex.studentsms.R;
import com.lornemex.studentsms.adapter.QuestionListAdapter;
import com.lornemex.studentsms.base.BaseActivity;
import com.lornemex.studentsms.mapper.ListMapper;
import com.lornemex.studentsms.utilities.JsonParser;
import com.lornemex.studentsms.utilities.SyncRequest;
import com.lornemex.studentsms.utilities.Utility;
import com.kosalgeek.genasync12.AsyncResponse;
import com.kosalgeek.genasync12.PostResponseAsyncTask;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionActivity extends BaseActivity {
    /**
     * subjectSpinner holds subject names and unitSpinner unit names; when answers are built, their selected
     * positions index lstSub and lstUnit.
     */
    private Spinner subjectSpinner, unitSpinner;
    /**
     * There is one request per level. asyncTaskUnit and asyncTaskQuestion are given a new instance
     * on every selection rather than reusing the previous one.
     */
    SyncRequest asyncTaskSub, asyncTaskQuestion, asyncTaskUnit;
    /**
     * Parsed from the subject response and kept as a field because the submit handler reads the
     * selected subject's id from it long after the callback returns.
     */
    List<ListMapper> lstSub;
    /**
     * Parsed from the unit response and replaced on every subject change, so a submit always uses
     * the unit list of the current subject.
     */
    List<ListMapper> lstUnit;
    /**
     * Rebuilt each time a unit's questions load; the submit handler reads its list, so answers
     * always come from the most recently loaded unit.
     */
    QuestionListAdapter mAdapter;
    /**
     * Shown just before the answer post and dismissed in that post's callback.
     */
    ProgressDialog loading;
    /**
     * Shown before the subject request and hidden when the subject list or a question list
     * arrives.
     */
    AlertDialog loader;

    Button submit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);

        getSupportActionBar().setTitle("Question & Answer");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        subjectSpinner = findViewById(R.id.spinner1);
        unitSpinner = findViewById(R.id.spinner2);

        // Callback for the subject request started at the end of onCreate. The output is cast to a
        // String array whose first element is parsed as the JSON array of subjects. Any exception
        // here is caught and reported in a toast, which leaves subjectSpinner without an adapter.
        asyncTaskSub = new SyncRequest(QuestionActivity.this,new ProcessEndResponse() {
            @Override
            public void processFinish(Object output)
            {
                try {
                        loader.hide();
                        String[] subjectsReply=(String[])output;
                        JSONArray json = JsonParser.getJSONFromFile(subjectsReply[0]);
                        lstSub = Utility.getMapperList(json);
                        // Both arrays are sized from json.length() and filled by index from
                        // lstSub, so they line up with spinner positions. For example, three
                        // subjects fill subjectName[0..2] and unit_url[0..2], and selecting
                        // position 1 requests unit_url[1].
                        final String[] subjectName = new String[json.length()];
                        final String[] unit_url=new String[json.length()];

                        for (int i = 0; i < json.length(); i++)
                        {
                            ListMapper subject = lstSub.get(i);
                            subjectName[i] = subject.getSubjectName();
                            unit_url[i]=subject.getUnit_Url();
                        }


                        ArrayAdapter<String>adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_class, R.id.tv_class, subjectName);
                        adapter.setDropDownViewResource(R.layout.spinner_class);
                        subjectSpinner.setAdapter(adapter);

                        // Android spinners report their initial selection once an adapter is set,
                        // so the first subject's units load without any user action.
                        subjectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {

                                            // A fresh request is built per selection. Its callback
                                            // parses the unit list the same way as the subjects,
                                            // showing unit names in unitSpinner and keeping question
                                            // URLs by position.
                                            asyncTaskUnit = new SyncRequest(QuestionActivity.this,new ProcessEndResponse() {
                                                @Override
                                                public void processFinish(Object output)
                                                {
                                                    try {
                                                        String[] unitsReply=(String[])output;
                                                        JSONArray json = JsonParser.getJSONFromFile(unitsReply[0]);
                                                        // Replacing lstUnit here keeps the unit id lookup in
                                                        // the submit handler aligned with the unit names now
                                                        // shown in unitSpinner.
                                                        lstUnit = Utility.getMapperList(json);
                                                        final String[] unitName = new String[json.length()];
                                                        final String[] question_url=new String[json.length()];

                                                        for (int i = 0; i<json.length();i++)
                                                        {
                                                            ListMapper unit=lstUnit.get(i);
                                                            unitName[i]=unit.getUnit_Name();
                                                            question_url[i]=unit.getQuestion_Url();
                                                        }


                                                        ArrayAdapter<String>adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_class, R.id.tv_class, unitName);
                                                        adapter.setDropDownViewResource(R.layout.spinner_class);
                                                        unitSpinner.setAdapter(adapter);

                                                        // This listener is replaced every time the unit list
                                                        // reloads. Selecting a unit fetches question_url at
                                                        // that position.
                                                        unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                            @Override
                                                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                                               // Callback for the question request. It hides the
                                                               // loader, parses the question array, and installs a
                                                               // new QuestionListAdapter, then attaches the submit
                                                               // click listener again, replacing the one from any
                                                               // earlier unit.
                                                               asyncTaskQuestion = new SyncRequest(QuestionActivity.this, new ProcessEndResponse() {
                                                                   @Override
                                                                   public void processFinish(Object output)
                                                                   {
                                                                       try {

                                                                           loader.hide();
                                                                           String[] questionsReply = (String[]) output;
                                                                           JSONArray question = JsonParser.getJSONFromFile(questionsReply[0]);
                                                                           ListView listView = findViewById(R.id.listview_qa);
                                                                           mAdapter = new QuestionListAdapter(Utility.getMapperList(question), getApplicationContext(), QuestionActivity.this);
                                                                           listView.setAdapter(mAdapter);

                                                                           submit = findViewById(R.id.buttonSubmit);
                                                                           submit.setOnClickListener(new View.OnClickListener() {
                                                                               @Override
                                                                               public void onClick(View v)
                                                                               {
                                                                                   HashMap<String, String> postData = new HashMap<>();
                                                                                   JSONArray postDataArr = new JSONArray();
                                                                                   // Reads the adapter's own list, so answers reflect
                                                                                   // whatever the adapter holds for each row at click
                                                                                   // time.
                                                                                   List<ListMapper> values = mAdapter.list;
                                                                                   JSONObject answerObject;
                                                                                   // Builds one JSON object per question. For example,
                                                                                   // two questions produce two objects, each with
                                                                                   // question_id, answer, class_id, section_id,
                                                                                   // subject_id and unit_id.
                                                                                   for (int i = 0; i < values.size(); i++) {
                                                                                       answerObject = new JSONObject();
                                                                                       String answer = null;
                                                                                       try
                                                                                       {
                                                                                           answerObject.put("question_id", values.get(i).getQuestion_Id());
                                                                                           // the chosen answer is the only option that is not empty
                                                                                           if (("".equals(values.get(i).getAnsA()))&("".equals(values.get(i).getAnsC()))&("".equals(values.get(i).getAnsD())))
                                                                                           {
                                                                                               answer = values.get(i).getAnsB();
                                                                                           } else if (("".equals(values.get(i).getAnsB()))&("".equals(values.get(i).getAnsC()))&("".equals(values.get(i).getAnsD())))
                                                                                           {
                                                                                               answer = values.get(i).getAnsA();
                                                                                           } else if (("".equals(values.get(i).getAnsC()))&("".equals(values.get(i).getAnsB()))&("".equals(values.get(i).getAnsA())))
                                                                                           {
                                                                                               answer = values.get(i).getAnsD();
                                                                                           } else if(("".equals(values.get(i).getAnsD()))&("".equals(values.get(i).getAnsB()))&("".equals(values.get(i).getAnsA())))
                                                                                           {
                                                                                               answer = values.get(i).getAnsC();
                                                                                           }
                                                                                           // When none of the four branches matched, answer is
                                                                                           // still null, and org.json's put with a null value
                                                                                           // removes the key, so that object is sent without an
                                                                                           // answer field.
                                                                                           answerObject.put("answer", answer);
                                                                                           answerObject.put("class_id", values.get(i).getClass_Id());
                                                                                           answerObject.put("section_id", values.get(i).getSection_Id());
                                                                                           // Subject and unit ids come from the spinners'
                                                                                           // current positions, not from the question rows, so
                                                                                           // every object in one submission carries the same
                                                                                           // pair.
                                                                                           answerObject.put("subject_id", lstSub.get(subjectSpinner.getSelectedItemPosition()).getSubject_Id());
                                                                                           answerObject.put("unit_id", lstUnit.get(unitSpinner.getSelectedItemPosition()).getUnit_Id());
                                                                                           postDataArr.put(answerObject);
                                                                                       } catch (JSONException e) {
                                                                                           e.printStackTrace();
                                                                                       }
                                                                                   }
                                                                                   // The whole array is sent as the JSON text of a
                                                                                   // single form field named "data".
                                                                                   postData.put("data", postDataArr.toString());
                                                                                   // The response is expected to be a JSON object. The
                                                                                   // presence of a "success" key is taken as
                                                                                   // acceptance, and then right_count and wrong_count
                                                                                   // are read as strings.
                                                                                   PostResponseAsyncTask task = new PostResponseAsyncTask(QuestionActivity.this, postData, new AsyncResponse() {
                                                                                       @Override
                                                                                       public void processFinish(String s) {
                                                                                          loading.dismiss();

                                                                                           try {
                                                                                               JSONObject answerResult = new JSONObject(s);

                                                                                               if(answerResult.has("success"))
                                                                                               {String right=answerResult.getString("right_count");
                                                                                                String wrong=answerResult.getString("wrong_count");
                                                                                                   Toast.makeText(getApplicationContext(),"Answers Posted Successfully",Toast.LENGTH_LONG).show();
                                                                                                   AlertDialog.Builder builder=new AlertDialog.Builder(QuestionActivity.this);
                                                                                                   builder.setTitle("Result").setMessage("Right Answer :"+right+"\n\nWrong Answer :"+wrong);
                                                                                                   builder.show();
                                                                                               }

                                                                                               else {
                    Toast.makeText(getApplicationContext(),"Error while posting.",Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(),"Server Error.",Toast.LENGTH_SHORT).show();
            }
        }
    });
                                                                                   // The dialog is assigned before execute so that the
                                                                                   // callback's dismiss has a dialog to close; it is
                                                                                   // indeterminate and can be cancelled by the user.
                                                                                   loading = ProgressDialog.show(QuestionActivity.this, "Please Wait", null, true, true);
                                                                                   // Reads the same UserID preference as onCreate,
                                                                                   // which falls back to an empty string when it is
                                                                                   // absent.
                                                                                   SharedPreferences preferences = getSharedPreferences("preferences", Context.MODE_PRIVATE);
                                                                                   String user = preferences.getString("UserID","");
                                                                                   task.execute(ApiClient.getBaseUrl() + "question/answer?token="+user);

                                                                               }
                                                                           });

                                                                       }
                                                                       catch (Exception e)
                                                                       {
                                                                           Toast.makeText(getApplicationContext(), "Server Error.", Toast.LENGTH_SHORT).show();
                                                                       }
                                                                   }
                                                               });
                                                                // question_url is captured from the enclosing unit
                                                                // callback, so position indexes the unit list that
                                                                // was current when this listener was installed.
                                                                String[] questionsUrl={question_url[position]};
                                                                asyncTaskQuestion.execute(questionsUrl);
                                                            }

                                                            @Override
                                                            public void onNothingSelected(AdapterView<?> parent) {

                                                            }
                                                        });

                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });

                                            // Starts the unit fetch for the chosen subject's URL,
                                            // captured from the subject callback's unit_url array.
                                            String[] unitsUrl={unit_url[position]};
                                            asyncTaskUnit.execute(unitsUrl);
                                        }

                                        // Only prompts the user; units and questions that were
                                        // already loaded stay on screen.
                                        @Override
                                        public void onNothingSelected(AdapterView<?> parent)
                                        {
                                            Toast.makeText(getApplicationContext(), "Please Select Subject", Toast.LENGTH_SHORT).show();
                                        }
                                    });





                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Server Error.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The subject request is the entry point of the whole chain, and nothing else loads until
        // its callback runs.
        SharedPreferences preferences = getSharedPreferences("preferences", Context.MODE_PRIVATE);
        String userID = preferences.getString("UserID", "");
        // Assigned before execute so that the callback's loader.hide() has a dialog to act on.
        loader = Utility.showLoading(QuestionActivity.this);
        String[] subjectsUrl = {ApiClient.getBaseUrl() + "subjectbyclass/_list?token="+userID};
        asyncTaskSub.execute(subjectsUrl);
    }


    /**
     * Adds a slide-right transition after the default back handling. The action bar's up button
     * reuses it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The up button is routed through onBackPressed so it gets the same finish and
            // animation as the hardware back key.
            case android.R.id.home :
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
