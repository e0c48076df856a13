/*
 * Binds a list of OwlBookingItemData bookings into rows showing content, user name, phone, booked
 * time range, status label and creation time. Each status code sets a label, a color and whether
 * the handle and cancel buttons are shown. Binding attaches data to views as tags: the booking id
 * and user name go on both buttons, the mobile number on the phone row. The adapter registers
 * itself as their click listener. onClick routes by view id to one of three caller-supplied
 * listeners and passes only the view, so callers read the booking data back from its tags.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.jinguanjia.OwlBookingItemData;

import java.util.List;

import app.api.ServerUrls;
import util.DateUtils;
import util.StringUtils;

/**
 * jinguanjia预约列表适配器
 */
public class BookingListAdapter extends RecyclerView.Adapter<BookingListAdapter.BookingViewHolder> implements View.OnClickListener{
    public Context context;
    public LayoutInflater inflater;

    /**
     * May be null. getItemCount and onBindViewHolder both treat null like an empty list.
     */
    public List<OwlBookingItemData> bookings;

    /**
     * Any of these three may be null. A tap on the matching view is then ignored.
     */
    public OnTelClickListener telListener;
    public OnHandlerClickListener handlerListener;
    public OnCancelClickListener cancelListener;

    public BookingListAdapter(Context context, List<OwlBookingItemData> bookings, OnTelClickListener telListener, OnHandlerClickListener handlerListener, OnCancelClickListener cancelListener){
        this.context = context;
        this.telListener = telListener;
        this.handlerListener = handlerListener;
        this.cancelListener = cancelListener;
        this.bookings = bookings;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(BookingViewHolder holder, int position) {
        // Binds nothing when the list is null or empty or the position is past its end. A null
        // item also returns early.
        if(bookings != null && bookings.size() > 0 && position < bookings.size()) {
            OwlBookingItemData item = bookings.get(position);
            if(item == null){
                return;
            }
            String content = item.getContent();
            if(!StringUtils.isEmpty(content)) {
                BookingViewHolder.getContentTextView(holder).setText(content);
            }else{
                BookingViewHolder.getContentTextView(holder).setText("");
            }
            // Tags and listeners on both buttons are wiped first, so a recycled row never keeps
            // the id, name or listener of the booking it showed before. They are set again below
            // only for a complete booking.
            BookingViewHolder.getHandlerButton(holder).setTag(R.id.booking_id,null);
            BookingViewHolder.getHandlerButton(holder).setTag(R.id.booking_username,null);
            BookingViewHolder.getHandlerButton(holder).setOnClickListener(null);
            BookingViewHolder.getCancelButton(holder).setTag(R.id.booking_id,null);
            BookingViewHolder.getCancelButton(holder).setTag(R.id.booking_username,null);
            BookingViewHolder.getCancelButton(holder).setOnClickListener(null);
            String name = item.getUserName();
            if(!StringUtils.isEmpty(name)) {
                BookingViewHolder.getNameTextView(holder).setText(name);
                // Both buttons get their tags and listener only when both name and id are
                // non-empty. Otherwise they stay cleared, with no tags and no listener.
                String id = item.getId();
                if(!StringUtils.isEmpty(id)) {
                    BookingViewHolder.getHandlerButton(holder).setTag(R.id.booking_id,id);
                    BookingViewHolder.getHandlerButton(holder).setTag(R.id.booking_username,name);
                    // Both buttons share this adapter as listener. onClick tells them apart by
                    // view id.
                    BookingViewHolder.getHandlerButton(holder).setOnClickListener(this);

                    BookingViewHolder.getCancelButton(holder).setTag(R.id.booking_id,id);
                    BookingViewHolder.getCancelButton(holder).setTag(R.id.booking_username,name);
                    BookingViewHolder.getCancelButton(holder).setOnClickListener(this);
                }
            }else{
                BookingViewHolder.getNameTextView(holder).setText("");
            }
            String mobile = item.getMobile();
            if(!StringUtils.isEmpty(mobile)) {
                BookingViewHolder.getTelTextView(holder).setText(mobile);
                // The phone row carries the mobile string as its plain, unkeyed tag. The tel
                // listener receives this view and can read the number from it.
                BookingViewHolder.getTelLayout(holder).setOnClickListener(this);
                BookingViewHolder.getTelLayout(holder).setTag(mobile);
            }else{
                BookingViewHolder.getTelTextView(holder).setText("");
            }

            String bookBeginTime = item.getBookBeginTime();
            // Both ends pass through DateUtils.formatTime before any check, so emptiness is tested
            // on the formatted strings. Both present gives "begin~end", one present shows that one
            // alone, and neither clears the text.
            String bookBeginTimeShow = DateUtils.formatTime(bookBeginTime);
            String bookEndTime = item.getBookEndTime();
            String bookEndTimeShow = DateUtils.formatTime(bookEndTime);
            if(!StringUtils.isEmpty(bookBeginTimeShow)){
                if(!StringUtils.isEmpty(bookEndTimeShow)){
                    BookingViewHolder.getTimeTextView(holder).setText(bookBeginTimeShow+"~"+bookEndTimeShow);
                }else{
                    BookingViewHolder.getTimeTextView(holder).setText(bookBeginTimeShow);
                }
            }else{
                if(!StringUtils.isEmpty(bookEndTimeShow)){
                    BookingViewHolder.getTimeTextView(holder).setText(bookEndTimeShow);
                }else{
                    BookingViewHolder.getTimeTextView(holder).setText("");
                }
            }

            // Status codes are compared as exact strings. "100" and "101" use the good_price color
            // and show both buttons. "102" and "103" use home_title and hide them. Any other
            // non-empty code gets a blank label with the buttons hidden. Every branch, including
            // the empty-status one, hides both people layouts.
            String status = item.getStatus();
            if(!StringUtils.isEmpty(status)) {
                if("100".equals(status)) {
                    BookingViewHolder.getStateTextView(holder).setText("未处理");
                    BookingViewHolder.getStateTextView(holder).setTextColor(context.getResources().getColor(R.color.good_price));
                    BookingViewHolder.getPeopleLayout(holder).setVisibility(View.GONE);
                    BookingViewHolder.getPeopleTimeLayout(holder).setVisibility(View.GONE);
                    // A visible button still does nothing when the booking lacked a name or id,
                    // because its listener was cleared above.
                    BookingViewHolder.getHandlerButton(holder).setVisibility(View.VISIBLE);
                    BookingViewHolder.getCancelButton(holder).setVisibility(View.VISIBLE);
                }else if("101".equals(status)) {
                    BookingViewHolder.getStateTextView(holder).setText("处理中");
                    BookingViewHolder.getStateTextView(holder).setTextColor(context.getResources().getColor(R.color.good_price));
                    BookingViewHolder.getPeopleLayout(holder).setVisibility(View.GONE);
                    BookingViewHolder.getPeopleTimeLayout(holder).setVisibility(View.GONE);
                    BookingViewHolder.getHandlerButton(holder).setVisibility(View.VISIBLE);
                    BookingViewHolder.getCancelButton(holder).setVisibility(View.VISIBLE);
                }else if("102".equals(status)) {
                    BookingViewHolder.getStateTextView(holder).setText("已处理");
                    BookingViewHolder.getStateTextView(holder).setTextColor(context.getResources().getColor(R.color.home_title));
                    BookingViewHolder.getPeopleLayout(holder).setVisibility(View.GONE);
                    BookingViewHolder.getPeopleTimeLayout(holder).setVisibility(View.GONE);
                    BookingViewHolder.getHandlerButton(holder).setVisibility(View.GONE);
                    BookingViewHolder.getCancelButton(holder).setVisibility(View.GONE);
                }else if("103".equals(status)) {
                    BookingViewHolder.getStateTextView(holder).setText("已取消");
                    BookingViewHolder.getStateTextView(holder).setTextColor(context.getResources().getColor(R.color.home_title));
                    BookingViewHolder.getPeopleLayout(holder).setVisibility(View.GONE);
                    BookingViewHolder.getPeopleTimeLayout(holder).setVisibility(View.GONE);
                    BookingViewHolder.getHandlerButton(holder).setVisibility(View.GONE);
                    BookingViewHolder.getCancelButton(holder).setVisibility(View.GONE);
                }else {
                    BookingViewHolder.getStateTextView(holder).setText("");
                    BookingViewHolder.getStateTextView(holder).setTextColor(context.getResources().getColor(R.color.home_title));
                    BookingViewHolder.getPeopleLayout(holder).setVisibility(View.GONE);
                    BookingViewHolder.getPeopleTimeLayout(holder).setVisibility(View.GONE);
                    BookingViewHolder.getHandlerButton(holder).setVisibility(View.GONE);
                    BookingViewHolder.getCancelButton(holder).setVisibility(View.GONE);
                }
            }else{
                // No text color is set here; the label is blank, so the color carried over from a
                // previous binding does not show.
                BookingViewHolder.getStateTextView(holder).setText("");
                BookingViewHolder.getPeopleLayout(holder).setVisibility(View.GONE);
                BookingViewHolder.getPeopleTimeLayout(holder).setVisibility(View.GONE);
                BookingViewHolder.getHandlerButton(holder).setVisibility(View.GONE);
                BookingViewHolder.getCancelButton(holder).setVisibility(View.GONE);
            }
            String time = item.getOwl_createTime();
            // The creation time is shown as whatever DateUtils.formatTime returns for it, with no
            // emptiness check.
            BookingViewHolder.getTimeLabelTextView(holder).setText(DateUtils.formatTime(time));
        }
    }

    @Override
    public BookingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_booking_list_v2, parent, false);
        BookingViewHolder viewHolder = new BookingViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // A null or empty list reports zero rows, so onBindViewHolder is not asked for any
        // position.
        if(bookings != null && bookings.size() > 0) {
            return bookings.size();
        }else {
            return 0;
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on three view ids; other ids do nothing. Each listener gets only the tapped
        // view. The handle and cancel listeners must read R.id.booking_id and
        // R.id.booking_username from the button's tags, and the tel listener reads the plain tag
        // of the phone row.
        switch (v.getId()){
            case R.id.bookingTelRelativeLayout:
                if(telListener != null){
                    telListener.onTelClick(v);
                }
                break;
            case R.id.handlerButton:
                if(handlerListener != null){
                    handlerListener.onHandle(v);
                }
                break;
            case R.id.cancelButton:
                if(cancelListener != null){
                    cancelListener.onCancel(v);
                }
                break;
        }
    }

    /**
     * Looks up each row view once per holder. The static getters hand these fields to
     * onBindViewHolder.
     */
    public class BookingViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout telLayout;
        public RelativeLayout peopleLayout;
        public RelativeLayout peopleTimeLayout;
        public TextView contentTextView;
        public TextView nameTextView;
        public TextView telTextView;
        public TextView timeTextView;
        public TextView stateTextView;
        public TextView peopleTextView;
        public TextView peopleTimeTextView;
        public TextView timeLabelTextView;
        public Button handlerButton;
        public Button cancelButton;

        public BookingViewHolder(View itemView){
            super(itemView);
            telLayout = (RelativeLayout)itemView.findViewById(R.id.bookingTelRelativeLayout);
            peopleLayout = (RelativeLayout)itemView.findViewById(R.id.bookingPeopleRelativeLayout);
            peopleTimeLayout = (RelativeLayout)itemView.findViewById(R.id.bookingPeopleTimeRelativeLayout);
            contentTextView = (TextView)itemView.findViewById(R.id.bookingContentTextView);
            nameTextView = (TextView)itemView.findViewById(R.id.bookingNameTextView);
            telTextView = (TextView)itemView.findViewById(R.id.bookingTelTextView);
            timeTextView = (TextView)itemView.findViewById(R.id.bookingTimeTextView);
            stateTextView = (TextView)itemView.findViewById(R.id.bookingStateTextView);
            peopleTextView = (TextView)itemView.findViewById(R.id.bookingPeopleTextView);
            peopleTimeTextView = (TextView)itemView.findViewById(R.id.bookingPeopleTimeTextView);
            // This field is bound to R.id.timeTextView and shows the creation time. It is a
            // different view from timeTextView (R.id.bookingTimeTextView), which shows the booked
            // range.
            timeLabelTextView = (TextView)itemView.findViewById(R.id.timeTextView);
            handlerButton = (Button)itemView.findViewById(R.id.handlerButton);
            cancelButton = (Button)itemView.findViewById(R.id.cancelButton);
        }


        public static TextView getContentTextView(BookingViewHolder holder) {
            return holder.contentTextView;
        }

        public static TextView getNameTextView(BookingViewHolder holder) {
            return holder.nameTextView;
        }

        public static RelativeLayout getPeopleLayout(BookingViewHolder holder) {
            return holder.peopleLayout;
        }

        public static RelativeLayout getPeopleTimeLayout(BookingViewHolder holder) {
            return holder.peopleTimeLayout;
        }

        public static TextView getStateTextView(BookingViewHolder holder) {
            return holder.stateTextView;
        }

        public static RelativeLayout getTelLayout(BookingViewHolder holder) {
            return holder.telLayout;
        }

        public static TextView getTelTextView(BookingViewHolder holder) {
            return holder.telTextView;
        }

        public static TextView getTimeTextView(BookingViewHolder holder) {
            return holder.timeTextView;
        }

        public static Button getCancelButton(BookingViewHolder holder) {
            return holder.cancelButton;
        }

        public static Button getHandlerButton(BookingViewHolder holder) {
            return holder.handlerButton;
        }

        public static TextView getTimeLabelTextView(BookingViewHolder holder) {
            return holder.timeLabelTextView;
        }
    }
    /**
     * Returns ServerUrls.resizeImageUrl's result for the path, with -1 passed for both size
     * arguments.
     */
    public final String formatValue(String path) {
        return ServerUrls.resizeImageUrl(path, -1, -1);
    }

    /**
     * In this adapter's calls the varargs stay empty. Only the tapped view is passed.
     */
    public interface OnTelClickListener {
        void onTelClick(View view, Object... args);
    }
    public interface OnHandlerClickListener {
        void onHandle(View view, Object... args);
    }
    public interface OnCancelClickListener {
        void onCancel(View view, Object... args);
    }
}
