/*
 * Lets the user pick a start date and an end date and returns them as millisecond strings.
 * initView wires two date pickers and hides two time pickers, so only whole days are chosen. On
 * confirm, each date is formatted as yyyy-MM-dd, the start is pinned to the first second of its
 * day and the end to the last second of its day. The two are compared through DateUtils; an
 * inverted range gets a toast, otherwise both are converted to milliseconds and handed to the
 * confirm listener, and the dialog closes. Reset calls its own listener and closes.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.RequiresApi;

import com.renreren.merchant.R;

import util.DateUtils;
import toast.ToastUtils;

/**
 * 区间时间选择
 *
 */

public class DateRangePickerDialog extends Dialog implements View.OnClickListener{

    public Context context;
    public OnDateRangeConfirmListener listener;
    public OnResetListener resetListener;
    public DatePicker startDatePicker;
    public DatePicker endDatePicker;
    public TimePicker startTimePicker;
    public TimePicker endTimePicker;
    public TextView okButton;
    public TextView resetButton;

    /**
     * First holds the formatted date text. It is overwritten with its millisecond value as a
     * string only when the range check passes.
     */
    public String startTime;
    public String endTime;

    public DateRangePickerDialog(Context context, OnDateRangeConfirmListener listener, OnResetListener onResetListener, int themeResId) {
        super(context,themeResId);
        this.context = context;
        this.listener = listener;
        this.resetListener = onResetListener;
        initView();
    }

    public final void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_booking_list_date_picker,null);
        startDatePicker = (DatePicker) view.findViewById(R.id.startDatePicker);
        startTimePicker = (TimePicker) view.findViewById(R.id.startTimepicker);
        //采用24小时制
        startTimePicker.setIs24HourView(true);
        //隐藏时间选择
        startTimePicker.setVisibility(View.GONE);
        endDatePicker = (DatePicker) view.findViewById(R.id.endDatePicker);
        endTimePicker = (TimePicker) view.findViewById(R.id.endTimepicker);
        //采用24小时制
        endTimePicker.setIs24HourView(true);
        //隐藏时间选择
        endTimePicker.setVisibility(View.GONE);
        resetButton = (TextView) view.findViewById(R.id.resetTextView);
        resetButton.setOnClickListener(this);
        okButton = (TextView) view.findViewById(R.id.okTextView);
        okButton.setOnClickListener(this);
        setContentView(view);
    }

    /**
     * TimePicker.getHour and getMinute, used in the confirm branch, exist only from API level 23.
     */
    @RequiresApi(api = 23)
    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.resetTextView:
                // Reset closes the dialog without reading the pickers.
                this.resetListener.onResetClick(view);
                this.dismiss();
                break;
            case R.id.okTextView:
                String startYear = String.valueOf(startDatePicker.getYear());
                //获取整数时间，得到的时间为0-11，因此需要加1
                String startFinalMonth = String.valueOf(startDatePicker.getMonth()+1);
                // getMonth is zero-based, so values 0 to 8 are months 1 to 9 and need a leading
                // zero. March gives 2, then "3", then "03"; October gives 9 and stays "10".
                if (startDatePicker.getMonth() < 9){
                    startFinalMonth = "0" + startFinalMonth;
                }
                String startFinalDay = String.valueOf(startDatePicker.getDayOfMonth());
                // Day 5 becomes "05", keeping the fixed-width pattern that the compare and
                // toMillis calls parse with.
                if (startDatePicker.getDayOfMonth() < 10){
                    startFinalDay = "0" + startFinalDay;
                }
                //获取时间的时分，得到24进制形式，这个就和我们通常看到的时间一样了,默认为00:00
                String startHour = String.valueOf(startTimePicker.getHour());
                //获取时分秒格式，得到个位数字，ex 0-9，加一个0补全
                if (startTimePicker.getHour() < 10) {
                    startHour = "0" + startHour;
                }
                String startMinute = String.valueOf(startTimePicker.getMinute());
                if (startTimePicker.getMinute() < 10){
                    startMinute = "0" + startMinute;
                }

                String endYear = String.valueOf(endDatePicker.getYear());
                //获取整数时间，得到的时间为0-11，因此需要加1
                String endFinalMonth = String.valueOf(endDatePicker.getMonth()+1);
                if (endDatePicker.getMonth() < 9){
                    endFinalMonth = "0" + endFinalMonth;
                }
                String endFinalDay = String.valueOf(endDatePicker.getDayOfMonth());
                if (endDatePicker.getDayOfMonth() < 10){
                    endFinalDay = "0" + endFinalDay;
                }
                //获取时间的时分，得到24进制形式，这个就和我们通常看到的时间一样了,默认为00:00
                String endHour = String.valueOf(endTimePicker.getHour());
                //获取时分秒格式，得到个位数字，ex 0-9，加一个0补全
                if (endTimePicker.getHour() < 10) {
                    endHour = "0" + endHour;
                }
                String endMinute = String.valueOf(endTimePicker.getMinute());
                if (endTimePicker.getMinute() < 10){
                    endMinute = "0" + endMinute;
                }
                // Pinning the start to 00:00:00 and the end to 23:59:59 makes one chosen date
                // cover its whole day. Picking the same date for both gives a span one second
                // short of a day, which passes the check.
                startTime = startYear + "-" + startFinalMonth + "-" + startFinalDay + " " + "00:00:00";
                endTime = endYear + "-" + endFinalMonth + "-" + endFinalDay + " " + "23:59:59";
                long diff = DateUtils.compare("yyyy-MM-dd HH:mm:ss",startTime,endTime);
                // A negative result is handled as an inverted range: the toast is shown, the
                // dialog stays open and the listener is not called.
                if (diff < 0){
                    ToastUtils.showToast(context,"开始时间不能大于结束时间！");
                }else{
                    // Both strings are reparsed with the same pattern and passed on as decimal
                    // millisecond strings, not as the formatted dates.
                    startTime = String.valueOf(DateUtils.toMillis(startTime,"yyyy-MM-dd HH:mm:ss"));
                    endTime = String.valueOf(DateUtils.toMillis(endTime,"yyyy-MM-dd HH:mm:ss"));
                    this.listener.onConfirm(view,startTime,endTime);
                    this.dismiss();
                }
                break;
            default:
                break;
        }
    }

    public interface OnDateRangeConfirmListener{
        void onConfirm(View view,String startDate, String endDate);
    }

    public interface OnResetListener{
        void onResetClick(View view);
    }
}
