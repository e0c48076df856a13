/*
 * Shows a three-column grid of images passed in the launching intent and builds share text and a
 * short link for either a product or an activity page. initData reads the extras and starts two
 * async requests: type 81 for the short link and type 80 for the share text. Their replies arrive
 * in onSuccess, onTimeout or onError, keyed by that type. Tapping the share button runs
 * saveImagesToGallery, which queues one background save per ticked image; each posts
 * MSG_IMAGE_SAVED to handler. When the last one reports back, the text is copied and
 * ShareFloatDialog opens, and its onShare launches another app and closes this screen.
 */
package com.renreren.merchant.activity;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import b4.ImageLoader;
import callback.ResponseCallback;

import com.renreren.merchant.Application;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.Response;
import com.renreren.merchant.bean.template.Data;
import com.renreren.merchant.bean.template.MultipleImageData;
import com.renreren.merchant.bean.template.ShareTextData;
import com.renreren.merchant.bean.template.Template;
import com.renreren.merchant.view.WrapGridLayoutManager;

import crypto.Md5Utils;

import util.DateUtils;
import f4.StatusBarHelper;
import util.StringUtils;

import adapter.MultipleImageAdapter;

import java.util.ArrayList;
import java.util.Date;

import dialog.ShareFloatDialog;

import executor.ThreadPoolManager;

import toast.ToastUtils;

import tools.AppUtils;
import tools.ImageUtils;
import qa.StatusBarUtils;

/**
 * Serves as its own callback in four roles: network replies, grid item taps, view clicks and the
 * share dialog's share action.
 */
public class MultipleShareActivity  extends RenreRenBaseActivity implements ResponseCallback ,
        MultipleImageAdapter.OnItemClickListener ,
        View.OnClickListener,
        ShareFloatDialog.OnShareListener{

    /**
     * Spinner shown while saving; when present, its drawable is cast to AnimationDrawable in
     * initView and kept in loadingDrawable.
     */
    public ImageView loadingView ;
    public AnimationDrawable loadingDrawable ;

    public RelativeLayout toolbarLayout ;
    public ImageView backImageView;
    public TextView titleTextView;

    public RecyclerView recyclerView ;
    public TextView shareWordDetailView ;
    public TextView shortLinkDesView ;
    public RelativeLayout shotLinkLayout ;
    /**
     * Tag "0" means the short link text is hidden and "1" means it is shown; onClick flips between
     * the two.
     */
    public ImageView shotLinkImageView; // tag : 0 , 1
    public TextView shareFriendGroupView;


    /**
     * Taken from the intent and handed to the adapter; onItemClick flips each entry's checked
     * flag, and saveImagesToGallery reads those flags.
     */
    public ArrayList<MultipleImageData> imageDataList ;
    public MultipleImageAdapter adapter ;
    public StatusBarHelper screenHelper;
    public int screenWidth ;
    public int statusBarHeight ;

    /**
     * Taken from the Application's cacheHelper and only passed on to the adapter.
     */
    public ImageLoader config ;
    public Handler handler ;

    /**
     * Decides which URL and name extras are read and which share-text pieces are joined in
     * onSuccess.
     */
    public boolean isGoodsShare = false ;  // true : 商品分享

    public String webUrl, activityName;
    public String productUrl,productName ;

    /**
     * Per-tap save bookkeeping: totalCount is the number of queued saves, savedCount the number of
     * reports received and failedCount how many of those failed; the handler compares them.
     */
    public int savedCount = 0 ;
    public int totalCount = 0 ;
    public int failedCount = 0 ;

    public ShareFloatDialog shareFloatDialog ;
    /**
     * Stays null until a type 81 reply carries code "0"; while it is empty, tapping the link row
     * asks again.
     */
    public String shortUrl ;

    /**
     * Filled by a successful type 80 reply. A piece the reply lacks keeps its earlier value, null
     * at first, and empty pieces are skipped when the text is joined.
     */
    public String goodsCustomizeTextContent, goodsTitleContent, goodsSubTitleContent,
            activityWebCustomizeTextContent, activityWebTitleContent ;

    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    public static final int REQUEST_CODE_WRITE_STORAGE = 102 ;
    public static final int MSG_IMAGE_SAVED = 1 ;

    @Override
    public void initData() {
        super.initData();
        // Assumes the application context is this app's Application subclass; the cast fails
        // otherwise.
        config = ((Application) getApplicationContext()).cacheHelper ;

        isGoodsShare = getIntent().getBooleanExtra("isGoodsShare", false);
        if(isGoodsShare){
            productUrl = getIntent().getStringExtra("productUrlStr");
            // Both short-link requests and the share-text request below are async, so their
            // replies can come back in either order.
            requestShortLink(productUrl);

            productName = getIntent().getStringExtra("productName");
        }else{
            webUrl = getIntent().getStringExtra("webUrl");
            requestShortLink(webUrl);

            activityName = getIntent().getStringExtra("activityName") ;
        }
        // If the extra is missing or the list is empty, no adapter is set and a later tap on share
        // only hides the spinner again.
        imageDataList = (ArrayList<MultipleImageData>) getIntent().getSerializableExtra("multipleImageDataArrayList") ;
        if(imageDataList != null && imageDataList.size() > 0){
            recyclerView.setLayoutManager(new WrapGridLayoutManager(this,3));
            adapter = new MultipleImageAdapter(this,isGoodsShare,imageDataList,config,this);
            recyclerView.setAdapter(adapter);
        }

        // Type 80 fetches the share text; onSuccess, onTimeout or onError then fills
        // shareWordDetailView.
        requestData(80);

        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // arg1 is 1 for a save that failed or had no URL and 0 for one that worked, so
                // failedCount ends as the number of failures.
                if(msg.what == MSG_IMAGE_SAVED){
                    savedCount++ ;
                    // Every queued save reports back, one that fails or has no URL with arg1 1. When
                    // all have, the dialog opens if every picture was saved, else a toast says so;
                    // nothing is shown once the screen is closing.
                    failedCount += msg.arg1 ;
                    if(savedCount == totalCount && !isFinishing()){
                        if(failedCount == 0){
                            showShareFloatDialog();
                        }else{
                            ToastUtils.showText(MultipleShareActivity.this,"图片保存失败，请重试！");
                        }
                        shareFriendGroupView.setClickable(true);
                        hideLoading(loadingView,loadingDrawable);
                        // The counters go back to zero so the next tap of the share button starts
                        // a fresh count.
                        savedCount = 0 ;
                        totalCount = 0 ;
                        failedCount = 0 ;
                    }
                }
            }
        };
    }

    @Override
    public void initView() {
        // Binds views and listeners; the theme and size setup at the end needs toolbarLayout and
        // backImageView, so it must stay after the lookups.
        setContentView(R.layout.activity_multiple);
        loadingView = (ImageView) findViewById(R.id.loadingImg);
        if(loadingView != null){
            // If the layout has no loadingImg, loadingDrawable stays null, and showLoading and
            // hideLoading then do nothing.
            loadingDrawable = (AnimationDrawable) loadingView.getDrawable() ;
        }

        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout) ;
        backImageView = (ImageView) findViewById(R.id.backImageView) ;
        backImageView.setOnClickListener(this);
        titleTextView = (TextView) findViewById(R.id.titleTextView) ;
        titleTextView.setText("多图分享") ;
        recyclerView = (RecyclerView) findViewById(R.id.multipleRecyclerView) ;
        shareWordDetailView = (TextView) findViewById(R.id.shareWrodDetailTextView) ;
        shortLinkDesView = (TextView) findViewById(R.id.shortLinkDesTextView) ;
        shotLinkLayout = (RelativeLayout) findViewById(R.id.shotLinkRelativeLayout) ;
        shotLinkLayout.setOnClickListener(this);
        shotLinkImageView = (ImageView) findViewById(R.id.shotLinkImageView) ;
        // Starts as "0", so the first tap of the row once a short link exists shows it.
        shotLinkImageView.setTag("0");
        shareFriendGroupView = (TextView) findViewById(R.id.shareFriendGroupTextView) ;
        shareFriendGroupView.setOnClickListener(this);

        setStatusBarTheme();
        initLayoutParams();
    }

    /**
     * Paints the status bar white, then repaints it black when StatusBarUtils.setLightMode returns
     * 0; statusBarHeight is passed as whatever value it holds when this runs.
     */
    public final void setStatusBarTheme(){
        StatusBarUtils.setColor(this, this,
                0xFF,
                Color.argb(0xFF, 0xFF, 0xFF,0xFF),statusBarHeight) ;
        if(StatusBarUtils.setLightMode(this) == 0){
            StatusBarUtils.setColor(this, this,
                    0xFF,
                    Color.argb(0xFF, 0x00, 0x00,0x00),statusBarHeight);
        }
    }

    /**
     * 发起网络请求
     */
    public final void requestData(int requestType, Object... params){
        // Type 80 needs no params. Type 81 reads params[0], params[1] and params[2] through
        // toString, so it needs at least three; requestShortLink supplies the encoded URL,
        // signature and timestamp in that order.
        switch (requestType){
            case 80:  // 分享文案
                getNetManager().serviceHelper.getShareText(requestType, "json", this, loadingView, loadingDrawable);
                break ;
            case 81:  // 短链接
                getNetManager().serviceHelper.getShortLink(requestType, this, "商品长链接",
                        "YOUR_ACCESS_KEY_ID", params[0].toString(), params[1].toString(), params[2].toString(),
                        loadingView, loadingDrawable);
                break ;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backImageView:
                this.finish();
                break;
            case R.id.shotLinkRelativeLayout:
                // With no short link yet, the tap only shows a notice and asks again for the URL
                // that matches the share mode.
                if(StringUtils.isEmpty(shortUrl)){  // 重新生成短链接
                    ToastUtils.showText(this,"生成短链接中,请稍后点击!");
                    if(isGoodsShare){
                        requestShortLink(productUrl);
                    }else{
                        requestShortLink(webUrl);
                    }
                }else{
                    // The tag holds the row's state: "0" turns the dot colour on and shows the
                    // link, and "1" turns it back and hides the link.
                    String tag = (String) shotLinkImageView.getTag() ;
                    if(!StringUtils.isEmpty(tag)){
                        if("0".equals(tag)){
                            shotLinkImageView.setImageResource(R.drawable.oval_solid_color_b81600_size_20dp);
                            shotLinkImageView.setTag("1");
                            shortLinkDesView.setText(shortUrl);
                            shortLinkDesView.setVisibility(View.VISIBLE);
                        }else{
                            shotLinkImageView.setImageResource(R.drawable.oval_solid_color_cccccc_size_20dp);
                            shotLinkImageView.setTag("0");
                            shortLinkDesView.setText("");
                            shortLinkDesView.setVisibility(View.GONE);
                        }
                    }else{
                        // A missing tag resets the image from a res URI and puts the row back in
                        // the hidden state "0".
                        shotLinkImageView.setImageURI(Uri.parse("res://"+getApplicationContext().getPackageName()+"/2131230999"));
                        shotLinkImageView.setTag("0");
                        shortLinkDesView.setText("");
                        shortLinkDesView.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.shareFriendGroupTextView:
                // Blocks repeat taps while saving; the handler or one of the early exits in
                // saveImagesToGallery makes the button clickable again.
                shareFriendGroupView.setClickable(false);
                showLoading(loadingView,loadingDrawable);
                saveImagesToGallery();
                break ;
        }
    }

    @Override
    public void onShare(Object... params) {
        if(AppUtils.isAppInstalled(this,"com.tencent.mm")){
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
            this.finish();
        }else{
            ToastUtils.showText(this,"对不起!您的手机未安装微信!");
        }
    }

    @Override
    public void onItemClick(View v, Object... params) {  // 点击事件

        // The adapter stores the item position in the view's tag as an Integer.
        int position = (Integer) v.getTag() ;
        // Negative positions are ignored, and the check below also drops positions past the end of
        // the list.
        if(position >= 0){
            switch (v.getId()){
                case R.id.multipleRootRelativeLayout :
                    if(imageDataList != null && imageDataList.size() > 0 && position < imageDataList.size()){
                        MultipleImageData imageData = imageDataList.get(position) ;
                        if(imageData != null){
                            // Flips the flag, then hands the same list back to the adapter and
                            // refreshes it so the tick mark redraws.
                            if(imageData.isChecked()){
                                imageData.setChecked(false);
                            }else{
                                imageData.setChecked(true);
                            }
                            if(adapter != null){
                                adapter.setData(imageDataList);
                                adapter.refresh();
                            }
                        }
                    }
                    break ;
            }
        }

    }

    @Override
    public void onTimeout(int requestType) {
        switch (requestType){
            case 80:
                if(isGoodsShare){
                    if(!StringUtils.isEmpty(productName)){
                        shareWordDetailView.setText(productName);
                    }
                }else{
                    if(!StringUtils.isEmpty(activityName)){
                        shareWordDetailView.setText(activityName);
                    }
                }
                break;
            default:
                ToastUtils.showResText(this, R.string.conn_time_out) ;
                break ;
        }
    }

    @Override
    public void onError(int requestType,int errorCode) {
        switch (requestType){
            case 80:
                if(isGoodsShare){
                    if(!StringUtils.isEmpty(productName)){
                        shareWordDetailView.setText(productName);
                    }
                }else{
                    if(!StringUtils.isEmpty(activityName)){
                        shareWordDetailView.setText(activityName);
                    }
                }
                break;
            default:
                ToastUtils.showResText(this, R.string.conn_time_failure) ;
                break ;
        }
    }

    @Override
    public void onSuccess(int requestType, retrofit2.Response rawResponse, Object obj) {
        switch (requestType){
            case 80:
                Template template = (Template) obj ;
                if(template != null){
                    String state = template.getState();
                    if(!StringUtils.isEmpty(state)){
                        // Pieces are read only when the state is exactly "ok" and the page data is
                        // a ShareTextData.
                        if("ok".equals(state)){
                            ShareTextData shareTextData = (ShareTextData) template.getPageData() ;
                            if(shareTextData != null){
                                Data goodsCustomizeText = shareTextData.getGoodsCustomizeText() ;
                                if(goodsCustomizeText != null){
                                    goodsCustomizeTextContent = goodsCustomizeText.getContent();
                                }

                                Data goodsTitle = shareTextData.getGoodsTitle() ;
                                if(goodsTitle != null){
                                    goodsTitleContent = goodsTitle.getContent();
                                }

                                Data goodsSubTitle = shareTextData.getGoodsSubTitle() ;
                                if(goodsSubTitle != null){
                                    goodsSubTitleContent = goodsSubTitle.getContent();
                                }

                                Data activityWebCustomizeText = shareTextData.getActivityWebCustomizeText() ;
                                if(activityWebCustomizeText != null){
                                    activityWebCustomizeTextContent = activityWebCustomizeText.getContent();
                                }

                                Data activityWebTitle = shareTextData.getActivityWebTitle() ;
                                if(activityWebTitle != null){
                                    activityWebTitleContent = activityWebTitle.getContent();
                                }
                            }
                        }
                    }
                }

                // Runs even when the reply was empty or not "ok", so the name from the intent
                // still fills the text. Goods example: custom "A", empty title, productName "P"
                // and subtitle "S" give "APS", because the pieces are joined with no separator.
                if(isGoodsShare){
                    String goodsShareStr = "" ;
                    if(!StringUtils.isEmpty(goodsCustomizeTextContent)){
                        goodsShareStr = goodsShareStr + goodsCustomizeTextContent ;
                    }
                    if(!StringUtils.isEmpty(goodsTitleContent)){
                        goodsShareStr = goodsShareStr + goodsTitleContent ;
                    }else{
                        if(!StringUtils.isEmpty(productName)){
                            goodsShareStr = goodsShareStr + productName ;
                        }
                    }
                    if(!StringUtils.isEmpty(goodsSubTitleContent)){
                        goodsShareStr = goodsShareStr + goodsSubTitleContent ;
                    }
                    shareWordDetailView.setText(goodsShareStr);
                }else{
                    // Activity mode joins only the custom text and the title, falling back to
                    // activityName when the title is empty.
                    String activityShareStr = "" ;
                    if(!StringUtils.isEmpty(activityWebCustomizeTextContent)){
                        activityShareStr = activityShareStr + activityWebCustomizeTextContent ;
                    }
                    if(!StringUtils.isEmpty(activityWebTitleContent)){
                        activityShareStr = activityShareStr + activityWebTitleContent ;
                    }else{
                        if(!StringUtils.isEmpty(activityName)){
                            activityShareStr = activityShareStr + activityName ;
                        }
                    }

                    shareWordDetailView.setText(activityShareStr);
                }

                break ;
            case 81:
                Response response = (Response) obj ;
                if(response != null){
                    String code = response.getCode() ;
                    // Code "0" is success. Any other code shows the server's msg, or a default
                    // notice when msg is empty, and leaves shortUrl unchanged.
                    if(!StringUtils.isEmpty(code) && "0".equals(code)){
                        shortUrl = response.getShortUrl() ;
                    }else{
                        String msg = response.getMsg() ;
                        if(StringUtils.isEmpty(msg)){
                            ToastUtils.showText(this,"短链接获取失败!");
                        }else{
                            ToastUtils.showText(this,msg);
                        }
                    }
                }
                break ;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case REQUEST_CODE_WRITE_STORAGE:
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    saveImagesToGallery();
                }
                break ;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break ;
        }
    }

    /**
     * Sizes the toolbar from the screen width. For a width of 1080: height and the back icon are
     * 1080*8/75 = 115 (integer division), the icon's left margin is 14 and its padding is 28. The
     * top margin of statusBarHeight keeps the toolbar below the status bar.
     */
    public final void initLayoutParams(){
        screenHelper = new StatusBarHelper(this);
        screenWidth = screenHelper.getScreenWidth();  // 手机屏幕宽度
        statusBarHeight = screenHelper.getStatusBarHeight() ;

        RelativeLayout.LayoutParams toolbarLayoutParams = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams() ;
        toolbarLayoutParams.width = screenWidth ;
        toolbarLayoutParams.height = screenWidth * 8 / 75 ;
        toolbarLayoutParams.setMargins(0, statusBarHeight,
                0, 0);
        toolbarLayout.setLayoutParams(toolbarLayoutParams);
        RelativeLayout.LayoutParams backImageLayoutParams = (RelativeLayout.LayoutParams) backImageView.getLayoutParams();
        backImageLayoutParams.width = screenWidth * 8 / 75 ;
        backImageLayoutParams.height = screenWidth * 8 / 75  ;
        backImageLayoutParams.setMargins(screenWidth * 1 / 75, 0, 0, 0);
        backImageView.setPadding(screenWidth * 2 / 75, screenWidth * 2 / 75 ,
                screenWidth * 2 / 75, screenWidth * 2 / 75);
        backImageView.setLayoutParams(backImageLayoutParams);
    }


    /**
     * 显示图片加载动画
     */
    public final void showLoading(ImageView loadingView, AnimationDrawable loadingDrawable){
        if(loadingView != null){
            loadingView.setVisibility(View.VISIBLE);
            if(loadingDrawable != null && !loadingDrawable.isRunning()){
                loadingDrawable.start();
            }
        }
    }

    /**
     * 隐藏图片加载动画
     */
    public final void hideLoading(ImageView loadingView, AnimationDrawable loadingDrawable){
        if(loadingView != null){
            if(loadingDrawable != null && loadingDrawable.isRunning()){
                loadingDrawable.stop();
            }
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * 获取短链接
     */
    public final void requestShortLink(String relationUrl){

        if(!StringUtils.isEmpty(relationUrl)){
            String data = Base64.encodeToString(relationUrl.trim().getBytes(), Base64.NO_WRAP) ;
            String date = DateUtils.format("yyyy-MM-dd HH:mm:ss",new Date()) ;
            String[] parms = new String[]{
                    data,
                    Md5Utils.md5("YOUR_APP_SECRET" + date + "YOUR_ACCESS_KEY_ID" + data + "YOUR_APP_SECRET").toUpperCase(),
                    date} ;
            // A String[] passed to Object... becomes the params array itself, so requestData sees
            // the three strings as params[0..2].
            requestData(81,parms);
        }
    }

    /**
     * 是否已经加载所有图片 ture : yes
     */
    public final boolean allImagesLoaded(ArrayList<MultipleImageData> imageList){
        boolean isSave = false ;
        if(imageList != null && imageList.size() > 0){
            int allSize = 0 ;
            for(int i = 0; i < imageList.size(); i++){
                MultipleImageData imageData = imageList.get(i) ;
                if(imageData != null){
                    if(imageData.getImgBitmap() != null){
                        allSize ++ ;
                    }
                }
            }

            if(allSize == imageList.size()){
                isSave = true ;
            }
        }

        return isSave ;
    }

    /**
     * 是否有选中的图片
     */
    public final boolean hasCheckedImage(ArrayList<MultipleImageData> imageList){
        boolean hasChecked = false ;
        if(imageList != null && imageList.size() > 0){
            for(int i = 0; i < imageList.size(); i++){
                MultipleImageData imageData = imageList.get(i) ;
                if(imageData.isChecked()){
                    hasChecked = true ;
                    break ;
                }
            }
            return hasChecked ;
        }else{
            return hasChecked ;
        }
    }

    /**
     * 是否有选中的图片
     */
    public final boolean hasSelectedImage(ArrayList<MultipleImageData> imageList){
        boolean hasSelected = false ;
        if(imageList != null && imageList.size() > 0){
            for(int i = 0; i < imageList.size(); i++){
                MultipleImageData imageData = imageList.get(i) ;
                if(imageData != null){
                    if(imageData.isChecked()){
                        hasSelected = true ;
                        break ;
                    }
                }
            }
            return hasSelected ;
        }else{
            return hasSelected ;
        }
    }

    /**
     * 请求权限
     */
    public final void requestPermissionWithRationale(final String permission, final String rationale, final int requestCode){
        // When the platform says a rationale should be shown, a dialog explains it first. Only its
        // positive button sends the request; cancel sends nothing, so no result callback follows.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.mis_permission_dialog_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(MultipleShareActivity.this, new String[]{permission}, requestCode);
                        }
                    })
                    .setNegativeButton(R.string.mis_permission_dialog_cancel, null)
                    .create()
                    .show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    /**
     * 保存图片到相册
     */
    public final void saveImagesToGallery(){
        if (ContextCompat.checkSelfPermission(MultipleShareActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissionWithRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    getString(R.string.mis_permission_rationale_write_storage),
                    REQUEST_CODE_WRITE_STORAGE);
            hideLoading(loadingView,loadingDrawable);
            shareFriendGroupView.setClickable(true);
        }else{
            // An empty or missing list just resets the UI without a message.
            if(imageDataList != null && imageDataList.size() > 0){
                boolean allLoaded = allImagesLoaded(imageDataList) ;
                if(allLoaded){
                    // Every save reports back and the last one resets the count, so this only
                    // guards against a count left over from an earlier tap.
                    if(totalCount > 0){
                        totalCount = 0 ;
                    }
                    if(hasSelectedImage(imageDataList)){
                        // totalCount grows before each task is queued. The handler only counts
                        // reports as it handles them on its looper, so the total is final before
                        // the last report can match it when this loop runs on that same thread.
                        for(int i = 0; i < imageDataList.size(); i++){
                            final MultipleImageData imageData = imageDataList.get(i) ;
                            if(imageData != null && imageData.isChecked()){
                                totalCount++ ;
                                ThreadPoolManager.getInstance().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        String imageUrl = imageData.getImgurl() ;
                                        Bitmap imageBitmap = null ;
                                        if(!StringUtils.isEmpty(imageUrl)){
                                            // QR-code entries are saved from the bitmap already in
                                            // memory; the others are downloaded again from their
                                            // URL. An empty URL leaves the bitmap null, and the
                                            // entry is reported as a failure.
                                            if(imageData.isQrCode()){
                                                imageBitmap = imageData.getImgBitmap();
                                            }else{
                                                imageBitmap = ImageUtils.getBitmapFromUrl(imageUrl);
                                            }
                                            if(imageBitmap != null){
                                                ImageUtils.saveImageToGallery(MultipleShareActivity.this,imageBitmap);
                                            }
                                        }
                                        // 主线程
                                        Message msg = handler.obtainMessage() ;
                                        msg.what = MSG_IMAGE_SAVED ;
                                        // Every task sends a report, success or not, so savedCount
                                        // always reaches totalCount.
                                        msg.arg1 = imageBitmap == null ? 1 : 0 ;
                                        handler.sendMessage(msg);
                                    }
                                });
                            }
                        }
                    }else{
                        // Nothing ticked: a notice is shown, and the spinner and button are reset,
                        // since no reports will come.
                        ToastUtils.showText(this,"亲，您还没选择图片呢！");
                        hideLoading(loadingView,loadingDrawable);
                        shareFriendGroupView.setClickable(true);
                    }
                }else{
                    // Some images have no bitmap yet, so nothing is queued and the UI is reset for
                    // a later tap.
                    ToastUtils.showText(this,"图片初始化中，请稍后点击！");
                    hideLoading(loadingView,loadingDrawable);
                    shareFriendGroupView.setClickable(true);
                }
            }else{
                hideLoading(loadingView,loadingDrawable);
                shareFriendGroupView.setClickable(true);
            }
        }
    }

    /**
     * Puts plain text on the clipboard through the text ClipboardManager API; an empty string is
     * not copied and gives false.
     */
    public final boolean copyToClipboard(String content){
        if(!StringUtils.isEmpty(content)){
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE) ;
            clipboard.setText(content);
            return true ;
        }
        return false ;
    }

    /**
     * 显示分享悬浮窗口
     */
    public final void showShareFloatDialog(){
        // Joins the share text and the link view's text with a newline. The link view holds text
        // only while the short link row is switched on, so otherwise the copy ends with the
        // newline.
        String shareWord = shareWordDetailView.getText().toString() + "\n" + shortLinkDesView.getText().toString();
        if(!StringUtils.isEmpty(shareWord)){
            if(copyToClipboard(shareWord)){
                // The dialog is built once and then reused; show is skipped while it is already on
                // screen.
                if(shareFloatDialog == null){
                    shareFloatDialog = new ShareFloatDialog(this,screenWidth,this, R.style.homeFloatDialogStyle);
                }
                if(!shareFloatDialog.isShowing()){
                    shareFloatDialog.show();
                }
            }else{
                ToastUtils.showText(this,"图片保存成功，文字复制失败！");
            }
        }else{
            ToastUtils.showText(this,"图片保存成功，文字复制失败！");
        }
    }

}
