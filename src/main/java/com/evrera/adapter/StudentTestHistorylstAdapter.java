/*
 * Feeds a list of answered questions, one row per question with four option views that are looked
 * up once and kept in a holder array. getView lines up the question's four option texts and four
 * option ids by index. It then colours and weights each option view by comparing its id with the
 * right answer and the student's answer. Colour and typeface are set on every pass, so a recycled
 * row loses the look of the question it showed before.
 */
package com.evrera.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrera.R;
import com.evrera.connection.AppController;
import com.evrera.objects.StudentTestHistoryDetailsObject;

import java.util.List;

/**
 * The answer sheet of a test, one question per row with its four options. The right option is
 * green; the student's option is bold, and red when it is not the right one.
 */
public class StudentTestHistorylstAdapter extends BaseAdapter {

    private Activity activity;
    private List<StudentTestHistoryDetailsObject> testList;

    public StudentTestHistorylstAdapter(Activity activity, List<StudentTestHistoryDetailsObject> testList) {
        this.activity = activity;
        this.testList = testList;
    }

    @Override
    public int getCount() {
        return testList.size();
    }

    @Override
    public Object getItem(int position) {
        return testList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ViewHolderItem viewHolder;
        if (rowView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            rowView = inflater.inflate(R.layout.row_test_history_list, parent, false);
            viewHolder = new ViewHolderItem();
            viewHolder.txtQuestion = rowView.findViewById(R.id.txt_test_question);
            // This array's order, index 0 to 3, must match the options and optionIds arrays built
            // in getView. The option views get their typeface on each bind, not here.
            viewHolder.txtOptions = new TextView[]{
                    rowView.findViewById(R.id.txt_test_opt_one),
                    rowView.findViewById(R.id.txt_test_opt_two),
                    rowView.findViewById(R.id.txt_test_opt_three),
                    rowView.findViewById(R.id.txt_test_opt_four)};
            viewHolder.txtQuestion.setTypeface(AppController.tazRegular);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderItem) rowView.getTag();
        }

        StudentTestHistoryDetailsObject question = testList.get(position);
        viewHolder.txtQuestion.setText(question.getTestQuesion());
        // Both parallel arrays hold exactly four entries, the same as txtOptions, so index i names
        // the same option in all three.
        String[] options = {question.getTestOptOne(), question.getTestOptTwo(),
                question.getTestOptThree(), question.getTestOptFour()};
        int[] optionIds = {question.getTestOptOneId(), question.getTestOptTwoId(),
                question.getTestOptThreeId(), question.getTestOptFourId()};
        for (int i = 0; i < options.length; i++) {
            TextView txtOption = viewHolder.txtOptions[i];
            txtOption.setText(options[i]);
            // The default colour is set first, so an option that is neither right nor picked
            // clears any colour left on a recycled row.
            int color = R.color.app_font_color;
            // The right answer is checked first, so a correct pick shows green and bold, not red.
            // For example, with answer 7 and pick 9, option 7 is green and regular and option 9 is
            // red and bold.
            if (optionIds[i] == question.getTestAnswer()) {
                color = R.color.app_green;
            } else if (optionIds[i] == question.getUserAnswer()) {
                color = R.color.bg_apsent_leave;
            }
            // The colour values are resource ids, so each is resolved through the activity's
            // resources before it is applied.
            txtOption.setTextColor(activity.getResources().getColor(color));
            txtOption.setTypeface(optionIds[i] == question.getUserAnswer() ? AppController.tazBold : AppController.tazRegular);
        }
        return rowView;
    }

    static class ViewHolderItem {
        TextView txtQuestion;
        TextView[] txtOptions;
    }
}
