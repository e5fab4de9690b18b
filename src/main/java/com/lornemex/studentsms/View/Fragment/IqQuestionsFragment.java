/*
 * Shows one timed question. A 30-second CountDownTimer fills a rotated progress bar and counts
 * down an "mm : ss" label, turning the label a warning colour in the last ten seconds and
 * vibrating once at ten. The question text comes from the "string" argument. Pressing next passes
 * that same text to the host activity through NextQuestionListener, which onAttach requires the
 * activity to implement. Views are injected by ButterKnife in onCreateView, so they can be used
 * from onActivityCreated on.
 */
package com.lornemex.studentsms.View.Fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornemex.studentsms.R;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class IqQuestionsFragment extends Fragment {
    // the fragment initialization parameter
    private static final String ARG_QUESTION = "string";
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Elapsed milliseconds shown on the bar, advanced by 1000 per tick; for example, after five
     * ticks it is 5000 of the 30000 maximum.
     */
    int progress = 0;
    CountDownTimer countDownTimer;
    @BindView(R.id.time_TextView)
    TextView timeTextView;
    @BindView(R.id.next_Button)
    Button nextButton;
    @BindView(R.id.textview)
    TextView textView;

    private String mQuestion;


    /**
     * A simple callback to pass data from this Fragment to the associated Activity.
     */
    NextQuestionListener mCallback;

    public IqQuestionsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        /**
         * Try to cast the activity argument to the NextQuestionListener interface type, so the activity that hosts the fragment
         * can be notified when events occur. If the cast fails, then throw an exception.
         */
        try {
            // Casting here makes a host that lacks NextQuestionListener fail at attach time rather
            // than on the first next click.
            mCallback = (NextQuestionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement NextQuestionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mQuestion stays null and the text view shows nothing.
        if (getArguments() != null) {
            mQuestion = getArguments().getString(ARG_QUESTION);
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_iq_questions, container, false);
        ButterKnife.bind(this, view);
        progressBar.setRotation(270);
        textView.setText(mQuestion);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        progressBar.setProgress(0);
        progressBar.setSecondaryProgress(30 * 1000);
        progressBar.setMax(30 * 1000);

        // Ticks once a second for 30 s. onTick drives the bar and the label, and onFinish replaces
        // the question text.
        countDownTimer = new CountDownTimer(30 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                performActionOnTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {

                textView.setText("time is up");

            }
        }.start();

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(getActivity(), "hello ", Toast.LENGTH_SHORT).show();
                // Passes the fragment's own question text, not an answer.
                mCallback.onNextQuestion(mQuestion);


            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        countDownTimer.cancel();
    }

    /**
     * Container Activity must implement this interface
     */
    public interface NextQuestionListener {
        void onNextQuestion(String nextQuestion);
    }

    /**
     * Called on each tick with the remaining time. For 25000 ms the label gets 0 minutes and 25 -
     * 0 = 25 seconds, shown as "00 : 25 ". Seconds are truncated, so 10999 ms counts as 10.
     */
    private void performActionOnTick(long millisUntilFinished) {

        progress = progress + 1000;
        progressBar.setProgress(progress);
        if (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) <= 10) {
            timeTextView.setTextColor(getContext().getResources().getColor(R.color.chocolate));
        }
        // Equality on the truncated seconds limits the vibration to the tick whose remaining time
        // falls between 10000 and 10999 ms.
        if (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) == 10) {
            // VibrationEffect needs API 26. Older devices use the duration overload, and both
            // paths vibrate for 500 ms.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                ((Vibrator) (getContext().getSystemService(Context.VIBRATOR_SERVICE))).vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                ((Vibrator) (getContext().getSystemService(Context.VIBRATOR_SERVICE))).vibrate(500);
            }
        }
        timeTextView.setText(String.format(Locale.getDefault(), "%02d : %02d ", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));


    }



}
