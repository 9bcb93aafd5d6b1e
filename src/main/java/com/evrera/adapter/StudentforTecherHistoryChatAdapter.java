/*
 * Builds chat bubbles for a list of messages, placing student messages on the right with white
 * text and teacher messages on the left. Each getView call inflates a new row, fills in the
 * message text, and formats the timestamp by comparing the message date with today's date. The
 * adapter fields for the container and the two text views are overwritten on every call, so they
 * only ever refer to the row built last.
 */
package com.evrera.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrera.R;
import com.evrera.connection.AppController;
import com.evrera.objects.StudentListChatObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class StudentforTecherHistoryChatAdapter extends BaseAdapter {

    private Activity activity;
    List<StudentListChatObject> chatItems;
    LinearLayout singleMessageContainer;
    Calendar calendar;
    private TextView txtUserchatTime, txtUserchatText;
    SimpleDateFormat df;

    public StudentforTecherHistoryChatAdapter(Activity activity, List<StudentListChatObject> chatItems) {
        this.activity = activity;
        this.chatItems = chatItems;
    }

    @Override
    public int getCount() {
        return chatItems.size();
    }

    @Override
    public StudentListChatObject getItem(int position) {
        return chatItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell messages apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final StudentListChatObject mStudentListChatObject = getItem(position);
        LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The recycled convertView is not reused; a fresh row is inflated on each call.
        convertView = mInflater.inflate(R.layout.chat_teacher_left, parent, false);

        singleMessageContainer = (LinearLayout) convertView.findViewById(R.id.singleMessageContainer);
        txtUserchatTime = (TextView) convertView.findViewById(R.id.txt_user_chat_time);
        txtUserchatTime.setTypeface(AppController.tazRegular);
        txtUserchatText = (TextView) convertView.findViewById(R.id.txt_user_chat_msg);
        txtUserchatText.setTypeface(AppController.tazRegular);

        txtUserchatText.setText(mStudentListChatObject.getMsg().trim());

        calendar = Calendar.getInstance();
        // Today's date is formatted with the default locale, for example "5 Mar", and must equal
        // the trimmed stored date string exactly.
        df = new SimpleDateFormat("d MMM");
        String formattedDate = df.format(calendar.getTime());

        // Today's messages show the time only, for example "10:30"; older ones add the date after
        // a comma, for example "10:30,4 Mar".
        if (mStudentListChatObject.getMsgDate().trim().equals(formattedDate)){
            txtUserchatTime.setText(mStudentListChatObject.getMsgTime().trim());

        }else {
            txtUserchatTime.setText(mStudentListChatObject.getMsgTime().trim() +","+ mStudentListChatObject.getMsgDate().trim());
        }
        String MsgType = mStudentListChatObject.getMsgType();
        // The type is matched against string resources; a type that matches neither keeps the
        // layout's default background, colour and gravity.
        if (MsgType.equals(activity.getResources().getString(R.string.str_user_type_st))) {
            txtUserchatText.setBackgroundResource(R.drawable.side_nav_bar);
            txtUserchatText.setTextColor(activity.getResources().getColor(R.color.white));
            singleMessageContainer.setGravity(Gravity.RIGHT);
            txtUserchatTime.setGravity(Gravity.RIGHT);
        }
        if (MsgType.equals(activity.getResources().getString(R.string.str_user_type_te))) {
            txtUserchatText.setBackgroundResource(R.drawable.app_rounded_texbox_add);
            txtUserchatText.setTextColor(activity.getResources().getColor(R.color.app_font_color));
            singleMessageContainer.setGravity(Gravity.LEFT);
            txtUserchatTime.setGravity(Gravity.LEFT);
            // Only teacher messages get a 10-pixel left inset on the time.
            txtUserchatTime.setPadding(10, 0, 0, 0);
        }
        return convertView;
    }
}
