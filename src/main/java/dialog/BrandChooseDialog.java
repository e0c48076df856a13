/*
 * A brand picker dialog that shows a list of brands and lets the user search for brands by
 * keyword. The layout is built once, in the constructor. The keyboard's search action and the
 * search icon both pass the trimmed text to the search listener. That listener runs the search and
 * returns results through updateBrands, which swaps the adapter's data and switches from the empty
 * tip to the list. Taps on a brand go from the adapter straight to the listener given at
 * construction, and the close button dismisses the dialog.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BrandAdapter;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.template.Brand;
import com.renreren.merchant.view.WrapLinearLayoutManager;

import java.util.List;

public class BrandChooseDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public OnBrandSearchListener searchListener;
    public BrandAdapter.OnBrandClickListener adapterListener;

    //搜索
    public EditText searchEditText;
    public ImageView searchImageView;
    //判空
    public LinearLayout emptyTipLayout;
    //品牌选择
    public RecyclerView brandRecyclerView;
    public BrandAdapter brandAdapter;
    //按钮
    public TextView closeTextView;

    /**
     * The list given at construction; initViews hands it to the adapter when it is non-null and
     * non-empty.
     */
    public List<Brand> brands;
    public List<Brand> allBrands;

    /**
     * The fields must be assigned before initViews runs, because it reads brands and both
     * listeners. A null or empty brands list opens the dialog showing the empty tip instead of the
     * list.
     */
    public BrandChooseDialog(Context context , OnBrandSearchListener searchListener, BrandAdapter.OnBrandClickListener adapterListener, List<Brand> brands,int themeResId) {
        super(context,themeResId);
        this.context = context;
        this.searchListener = searchListener;
        this.adapterListener = adapterListener;
        this.brands = brands;
        initViews();
    }

    /**
     * Called from the constructor, brandAdapter is still null at this point, so a non-empty list
     * creates and attaches a new adapter here.
     */
    public final void initViews(){
        View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_choose_brand_v2, null);
        searchEditText = (EditText)view.findViewById(R.id.searchEditText);
        // Returns true only for a search, which consumes the event; any other editor action
        // returns false so the default handling still runs.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // For editor actions the KeyEvent can be null, so it is checked before its key
                // code is read.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                    // 隐藏键盘
                    ((InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    // Surrounding spaces are stripped, so "  abc " becomes "abc". An all-space
                    // entry becomes "" and is still passed on; the listener decides what an empty
                    // search means.
                    String keyword = searchEditText.getText().toString().trim();
                    if(null != searchListener){
                        // The keyword is the only vararg, so the listener finds it in objs[0].
                        searchListener.onSearch(view,keyword);
                    }
                    return true;
                }
                return false;
            }
        });
        searchImageView = (ImageView)view.findViewById(R.id.searchImageView);
        searchImageView.setOnClickListener(this);
        emptyTipLayout = (LinearLayout)view.findViewById(R.id.tipForNothing);
        brandRecyclerView = (RecyclerView)view.findViewById(R.id.brandRecyclerView);
        // Vertical list, not reversed.
        brandRecyclerView.setLayoutManager(new WrapLinearLayoutManager(context,WrapLinearLayoutManager.VERTICAL,false));
        closeTextView = (TextView)view.findViewById(R.id.closeTextView);
        closeTextView.setOnClickListener(this);
        this.setContentView(view);
        // Exactly one of the list and the empty tip is visible.
        if(null != brands && brands.size()>0){
            brandRecyclerView.setVisibility(View.VISIBLE);
            emptyTipLayout.setVisibility(View.GONE);
            if(brandAdapter == null)
            {
                brandAdapter = new BrandAdapter(context,brands,adapterListener);
                brandRecyclerView.setAdapter(brandAdapter);
            }else{
                brandAdapter.notifyDataSetChanged();
            }
        }else{
            brandRecyclerView.setVisibility(View.GONE);
            emptyTipLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empty or null results are ignored, so the previous list stays on screen. With no adapter
     * yet, one is created for a non-empty result, and the list is then shown instead of the empty tip.
     */
    public void updateBrands(List<Brand> brands){
        if(null != brands && brands.size()>0){
            if(brandAdapter != null) {
                // The existing adapter receives the new list and is fully refreshed, so the
                // adapter object and its click listener stay the same.
                brandAdapter.setBrands(brands);
                brandAdapter.notifyDataSetChanged();
            }else{
                brandAdapter = new BrandAdapter(context,brands,adapterListener);
                brandRecyclerView.setAdapter(brandAdapter);
            }
            // The visibility is set even when the adapter already existed, so a tip shown at
            // construction gives way to the first non-empty result.
            brandRecyclerView.setVisibility(View.VISIBLE);
            emptyTipLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Gives the same result as the keyboard search action, except that the view passed on
            // is the icon and the keyboard is not hidden.
            case R.id.searchImageView:
                String keyword = searchEditText.getText().toString().trim();
                if(null != searchListener){
                    searchListener.onSearch(view,keyword);
                }
                break;
            case R.id.closeTextView:
                // Dismisses only while shown, so a repeated tap does nothing.
                if(this.isShowing()){
                    this.dismiss();
                }
                break;
        }
    }

    /**
     * In both calls from this dialog, objs holds a single trimmed keyword String.
     */
    public interface OnBrandSearchListener {
        void onSearch(View view, Object... objs);
    }

}
