/*
 * Base of the searchable pickers: it builds the title, search field, list and empty tip, and each
 * subclass says how rows are fetched (load) and read (row). A reply arrives in onSuccess as a
 * GuoGuangTemplate, and its records become name and number pairs in rows. RowAdapter shows these
 * pairs and tags each row view with nameTag and numberTag. onClick sorts clicks by view id: search
 * reloads with the typed keyword, clear and row taps hand the view on before the dialog closes,
 * and close only closes it.
 */
package ka;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.guoguang.GuoGuangTemplate;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import callback.ResponseCallback;
import retrofit2.Response;
import toast.ToastUtils;

/**
 * The choosers of the big/small code binding (brand, supplier, cabinet, category): the merchant's
 * rows of one kind, searched by name. A tapped row is handed to onItem carrying its name and number
 * as tags (nameTag, numberTag); "清除" hands on to onClear. Either closes the chooser.
 */
public abstract class CodeChooseDialog extends Dialog implements View.OnClickListener, ResponseCallback {

    /**
     * Page size the subclasses send with page number 1. Nothing here asks for a later page, so a
     * search has to narrow the results to reach rows beyond it.
     */
    public static final int PAGE_SIZE = 50;

    public Context context;
    public ApiClient client;
    public String merchantId;
    /**
     * Resource ids used as tag keys on each row view, so the receiver of onItem reads the name and
     * number with getTag of the same ids.
     */
    public int nameTag;
    public int numberTag;

    public TextView titleTextView;
    public EditText searchEditText;
    public RecyclerView codeRecyclerView;
    public LinearLayout emptyTipLayout;
    public TextView clearTextView;
    public TextView closeTextView;

    /** The rows shown: name, number. */
    public List<String[]> rows = new ArrayList<>();

    public CodeChooseDialog(Context context, ApiClient client, String merchantId, String title,
                            int nameTag, int numberTag, int theme) {
        super(context, theme);
        this.context = context;
        this.client = client;
        this.merchantId = merchantId;
        this.nameTag = nameTag;
        this.numberTag = numberTag;

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_code_choose, null);
        titleTextView = (TextView) view.findViewById(R.id.titleTextView);
        titleTextView.setText(title);
        searchEditText = (EditText) view.findViewById(R.id.searchEditText);
        view.findViewById(R.id.searchImageView).setOnClickListener(this);
        emptyTipLayout = (LinearLayout) view.findViewById(R.id.tipForNothing);
        codeRecyclerView = (RecyclerView) view.findViewById(R.id.codeRecyclerView);
        codeRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        codeRecyclerView.setAdapter(new RowAdapter());
        clearTextView = (TextView) view.findViewById(R.id.clearTextView);
        clearTextView.setOnClickListener(this);
        closeTextView = (TextView) view.findViewById(R.id.closeTextView);
        closeTextView.setOnClickListener(this);
        setContentView(view);
    }

    /** Asks the backend for the first page of rows whose name holds the keyword. */
    public abstract void load(String keyword);

    /** The name and number of one record of the reply. */
    public abstract String[] row(Object record);

    public abstract void onItem(View view);

    public abstract void onClear(View view);

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.searchImageView) {
            // The trimmed text is sent as typed. An empty field sends "", the same keyword the
            // subclasses use on their first load.
            load(searchEditText.getText().toString().trim());
        } else if (id == R.id.clearTextView) {
            // The listener runs before dismiss, so it still gets the clear view.
            onClear(view);
            dismiss();
        } else if (id == R.id.closeTextView) {
            dismiss();
        } else {
            onItem(view);
            dismiss();
        }
    }

    @Override
    public void onSuccess(int requestCode, Response request, Object response) {
        GuoGuangTemplate<?> template = (GuoGuangTemplate<?>) response;
        // On a failed reply the earlier rows and their visibility stay as they were; only a toast
        // is shown.
        if (template == null || !"0".equals(template.getCode())) {
            ToastUtils.show(context, template == null || template.getMsg() == null ? "获取数据失败" : template.getMsg());
            return;
        }
        // Cleared before refilling, so each search replaces the list rather than adding to it. A
        // null record list leaves it empty and shows the empty tip.
        rows.clear();
        if (template.getRecordList() != null) {
            for (Object record : template.getRecordList()) {
                rows.add(row(record));
            }
        }
        emptyTipLayout.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        codeRecyclerView.setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
        // A full rebind is needed because the whole list was replaced.
        codeRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onError(int requestCode, int errorCode) {
        // Only a toast; the rows stay unchanged.
        ToastUtils.show(context, R.string.get_data_error);
    }

    public class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_code_choose, parent, false);
            view.setOnClickListener(CodeChooseDialog.this);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            String[] row = rows.get(position);
            ((TextView) holder.itemView).setText(row[0] + "（" + row[1] + "）");
            // The tags are set on every bind, so a recycled view carries the row it now shows and
            // not the one it showed before.
            holder.itemView.setTag(nameTag, row[0]);
            holder.itemView.setTag(numberTag, row[1]);
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
