/*
 * Shows multiple-choice questions in a ListView-style adapter: each row has a question number, the
 * question text and four checkboxes, A to D. Each option has a boolean list with one entry per
 * question, filled with false at construction. getView uses these lists to restore checked state
 * when row views are reused. Checking a box unchecks the other three in that row and writes the
 * chosen option's text into the row's ListMapper through setAnsA to setAnsD. Unchecking a box
 * writes an empty string. The question list is expected to keep its construction size, because the
 * boolean lists are filled only in the constructor.
 */
package com.lornemex.studentsms.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.mapper.ListMapper;

import java.util.ArrayList;
import java.util.List;

public class QuestionListAdapter extends BaseAdapter {

	private Activity mActivity;
	private Context mContext;
	/**
	 * This field is static, so all instances share it, and the most recently constructed adapter
	 * sets it from its activity.
	 */
	private static LayoutInflater inflater = null;
	public List<ListMapper> list;
	private volatile int positionCheck;
	/**
	 * Each entry is true when option A is checked for the question at that position; the lists for
	 * B, C and D work the same way.
	 */
	ArrayList<Boolean> positionArrayA;
	ArrayList<Boolean> positionArrayB;
	ArrayList<Boolean> positionArrayC;
	ArrayList<Boolean> positionArrayD;

	public QuestionListAdapter(List<ListMapper> list, Context mContext, Activity mActivity) {

		this.list = list;
		this.mActivity = mActivity;
		this.mContext = mContext;
		// Giving a capacity leaves the size at zero, so the loop adds one false per question; with
		// an empty list, all four lists stay empty.
		positionArrayA = new ArrayList<Boolean>(list.size());
		for (int i = 0; i < list.size(); i++) {
			positionArrayA.add(false);
		}

		positionArrayB = new ArrayList<Boolean>(list.size());
		for (int i = 0; i < list.size(); i++) {
			positionArrayB.add(false);
		}

		positionArrayC = new ArrayList<Boolean>(list.size());
		for (int i = 0; i < list.size(); i++) {
			positionArrayC.add(false);
		}

		positionArrayD = new ArrayList<Boolean>(list.size());
		for (int i = 0; i < list.size(); i++) {
			positionArrayD.add(false);
		}

		inflater = (LayoutInflater) mActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids change whenever items shift.
		return position;
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {


		final ListMapper objData = list.get(position);
		final ViewHolder capturedHolder;

		// A new row inflates the layout and caches its child views in a ViewHolder stored as the
		// view's tag; a reused row reads that holder back.
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.adapter_question, null);
			final ViewHolder holder = new ViewHolder();
			holder.txtSn = convertView.findViewById(R.id.txtSn);
			holder.txtQuestion = convertView
					.findViewById(R.id.questionTv);
			holder.chkA = convertView.findViewById(R.id.ansA);
			holder.chkB = convertView.findViewById(R.id.ansB);
			holder.chkC = convertView.findViewById(R.id.ansC);
			holder.chkD = convertView.findViewById(R.id.ansD);
			convertView.setTag(holder);

			capturedHolder = holder;
		}

		else {

			capturedHolder = (ViewHolder) convertView.getTag();

			// Detach old listeners so restoring the checked state does not fire them
			capturedHolder.chkA.setOnCheckedChangeListener(null);
			capturedHolder.chkB.setOnCheckedChangeListener(null);
			capturedHolder.chkC.setOnCheckedChangeListener(null);
			capturedHolder.chkD.setOnCheckedChangeListener(null);

		}

		// Numbering is one-based: position 0 shows "Question No : 1".
		capturedHolder.txtSn.setText("Question No : "
				+ String.valueOf(position + 1));
		capturedHolder.txtQuestion.setText(objData.getQuestion());
		capturedHolder.chkA.setText(objData.getAnswer_A());
		capturedHolder.chkB.setText(objData.getAnswer_B());
		capturedHolder.chkC.setText(objData.getAnswer_C());
		capturedHolder.chkD.setText(objData.getAnswer_D());

		// State is restored before the new listeners are attached, so restoring it never writes
		// answers or unchecks other boxes.
		capturedHolder.chkA.setChecked(positionArrayA.get(position));
		capturedHolder.chkB.setChecked(positionArrayB.get(position));
		capturedHolder.chkC.setChecked(positionArrayC.get(position));
		capturedHolder.chkD.setChecked(positionArrayD.get(position));



		// Listeners are attached again on every getView, so each one captures this call's
		// position, objData and holder and acts on the question now shown.
		capturedHolder.chkA.setOnCheckedChangeListener(
		new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					list.get(position).setAnsA(objData.getAnswer_A());
					// Unchecking B, C and D here fires their own listeners. For example, if B was
					// checked, checking A calls chkB.setChecked(false), and B's listener then runs
					// setAnsB("") and sets positionArrayB to false, leaving only A recorded.
					capturedHolder.chkB.setChecked(false);
					capturedHolder.chkC.setChecked(false);
					capturedHolder.chkD.setChecked(false);

					positionArrayA.set(position, true);

				} else {
					// An unchecked option is stored as an empty string, not null.
					list.get(position).setAnsA("");
					positionArrayA.set(position, false);
				}
			}
		});

		capturedHolder.chkB.setOnCheckedChangeListener(
		new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					list.get(position).setAnsB(objData.getAnswer_B());
					capturedHolder.chkA.setChecked(false);
					capturedHolder.chkC.setChecked(false);
					capturedHolder.chkD.setChecked(false);
					positionArrayB.set(position, true);
				} else {
					list.get(position).setAnsB("");
					positionArrayB.set(position, false);
				}
			}

		});

		capturedHolder.chkC
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							list.get(position).setAnsC(objData.getAnswer_C());
							capturedHolder.chkB.setChecked(false);
							capturedHolder.chkA.setChecked(false);
							capturedHolder.chkD.setChecked(false);
							positionArrayC.set(position, true);
						} else {
							list.get(position).setAnsC("");
							positionArrayC.set(position, false);
						}
					}
				});

		capturedHolder.chkD
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							list.get(position).setAnsD(objData.getAnswer_D());
							capturedHolder.chkB.setChecked(false);
							capturedHolder.chkC.setChecked(false);
							capturedHolder.chkA.setChecked(false);
							positionArrayD.set(position, true);

						} else {
							list.get(position).setAnsD("");
							positionArrayD.set(position, false);
						}
					}
				});

		return convertView;
	}

	/**
	 * Holds a row's child views so findViewById runs only when a row is first inflated.
	 */
	static class ViewHolder {

		TextView txtQuestion, txtSn;
		CheckBox chkA, chkB, chkC, chkD;


	}

}
