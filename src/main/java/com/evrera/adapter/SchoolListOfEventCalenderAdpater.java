/*
 * Binds one row per calendar event from a list the screen owns and refills. Each bind copies seven
 * strings into views that a static holder caches with their typeface, and two of those strings are
 * joined into a date range. refreshAtten empties the shared list without notifying and leaves the
 * refresh to the caller.
 */
package com.evrera.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrera.R;
import com.evrera.connection.AppController;
import com.evrera.objects.SchoolListEventCalenderObject;

import java.util.List;

/**
 * The school's calendar events: each row shows the start day and month, the title, the start and
 * end dates, the time, the place and the description.
 */
public class SchoolListOfEventCalenderAdpater extends RecyclerView.Adapter<SchoolListOfEventCalenderAdpater.ViewHolder> {
    private Activity activity;
    private List<SchoolListEventCalenderObject> eventList;

    /**
     * The list is kept by reference; the screen refills it after each fetch and notifies.
     */
    public SchoolListOfEventCalenderAdpater(Activity activity, List<SchoolListEventCalenderObject> eventList) {
        this.activity = activity;
        this.eventList = eventList;
    }

    @Override
    public SchoolListOfEventCalenderAdpater.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_school_event_calender, parent, false);
        return new SchoolListOfEventCalenderAdpater.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SchoolListOfEventCalenderAdpater.ViewHolder holder, int position) {
        SchoolListEventCalenderObject event = eventList.get(position);
        // Day and month come from separate fields of the event; the start date is not parsed here.
        holder.txtEventDay.setText(event.getEventStartDateNum());
        holder.txtEventMonth.setText(event.getEventStartDateMounth());
        holder.txtEventTitle.setText(event.getEvTitale());
        // Start and end are joined with " - ", e.g. start "10 May" and end "12 May" give "10 May -
        // 12 May"; a null end shows as the text "null".
        holder.txtEventDate.setText(event.getEvStartdate() + " - " + event.getEvEnddate());
        holder.txtEventTime.setText(event.getEventtime());
        holder.txtEventLocation.setText(event.getEvLocation());
        holder.txtEventDesc.setText(event.getEvDesc());
    }

    /**
     * Empties the rows before a new fetch, so the events of the previous choice are not shown
     * while it runs.
     */
    public void refreshAtten() {
        // No notify is made here, so the caller must notify the RecyclerView after clearing or
        // after the refill.
        eventList.clear();
    }

    @Override
    public int getItemCount() {
        // Read live, so an empty list shows no rows.
        return eventList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtEventDay;
        TextView txtEventMonth;
        TextView txtEventTitle;
        TextView txtEventDate;
        TextView txtEventTime;
        TextView txtEventLocation;
        TextView txtEventDesc;

        /**
         * Seven views are looked up and given the app typeface once per holder, so binds only set
         * text.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            txtEventDay = itemView.findViewById(R.id.txt_event_day);
            txtEventMonth = itemView.findViewById(R.id.txt_event_month);
            txtEventTitle = itemView.findViewById(R.id.txt_event_title);
            txtEventDate = itemView.findViewById(R.id.txt_event_date);
            txtEventTime = itemView.findViewById(R.id.txt_event_time);
            txtEventLocation = itemView.findViewById(R.id.txt_event_location);
            txtEventDesc = itemView.findViewById(R.id.txt_event_desc);
            txtEventDay.setTypeface(AppController.tazRegular);
            txtEventMonth.setTypeface(AppController.tazRegular);
            txtEventTitle.setTypeface(AppController.tazRegular);
            txtEventDate.setTypeface(AppController.tazRegular);
            txtEventTime.setTypeface(AppController.tazRegular);
            txtEventLocation.setTypeface(AppController.tazRegular);
            txtEventDesc.setTypeface(AppController.tazRegular);
        }
    }
}
