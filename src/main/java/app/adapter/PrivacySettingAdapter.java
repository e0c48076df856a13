/*
 * Lists permission-style settings, each row showing a title, a detail line and a status label:
 * "已开启" when the setting is set up and "去设置" when it is not. Tapping anywhere on a row's top
 * layout forwards that view to a single OnItemClickListener. The constructor stores the settings
 * list reference, builds the inflater from the context, and keeps the activity.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.Goods.PrivacySetting;

import java.util.List;

public class PrivacySettingAdapter extends RecyclerView.Adapter<PrivacySettingAdapter.PrivacySettingViewHolder> implements View.OnClickListener {

    public Context context;
    public Activity activity;
    public LayoutInflater inflater;
    public List<PrivacySetting> settings;
    public OnItemClickListener listener;

    public PrivacySettingAdapter(Context context, Activity activity, List<PrivacySetting> settings,OnItemClickListener listener){
        this.context = context;
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
        this.settings = settings;
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(@NonNull PrivacySettingAdapter.PrivacySettingViewHolder holder, int position) {
        // A position at or past the list size, or a null list, leaves the row unchanged.
        if(settings != null && settings.size() > position){
            PrivacySetting setting = settings.get(position);
            if(setting != null){
                holder.topLayout.setOnClickListener(this);
                holder.titleText.setText(setting.getTitle());
                holder.detailText.setText(setting.getDetail());
                // Both branches make the row clickable, so the set-up state changes only the
                // label, not whether the row responds to taps.
                if(setting.isSetup()){
                    holder.setupText.setText("已开启");
                    holder.topLayout.setClickable(true);
                }else{
                    holder.setupText.setText("去设置");
                    holder.topLayout.setClickable(true);
                }
            }
        }
    }

    @NonNull
    @Override
    public PrivacySettingAdapter.PrivacySettingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contactView = inflater.inflate(R.layout.item_privacy_settings_recy_v2,parent,false);
        PrivacySettingAdapter.PrivacySettingViewHolder holder = new PrivacySettingAdapter.PrivacySettingViewHolder(contactView);
        return holder;
    }

    @Override
    public int getItemCount() {
        // settings must not be null here: size() is called directly, unlike the null check in
        // onBindViewHolder.
        return settings.size();
    }

    public class PrivacySettingViewHolder extends RecyclerView.ViewHolder{

        public RelativeLayout topLayout;
        public TextView titleText;
        public TextView detailText;
        public TextView setupText;

        public PrivacySettingViewHolder(@NonNull View itemView) {
            super(itemView);
            topLayout = itemView.findViewById(R.id.topRelativeLayout);
            titleText = itemView.findViewById(R.id.permissionTitleTextView);
            detailText = itemView.findViewById(R.id.permissionDetailTextView);
            setupText = itemView.findViewById(R.id.setupTextView);
        }
    }

    @Override
    public void onClick(View v) {
        // The listener gets only the tapped row layout; nothing is tagged on it, so the callback
        // has to work out the row from the view itself.
        if(listener != null){
            listener.onItemClick(v);
        }
    }

    public interface OnItemClickListener{
        public void onItemClick(View v,Object... param);
    }
}
