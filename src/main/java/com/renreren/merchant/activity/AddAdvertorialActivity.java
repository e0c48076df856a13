package com.renreren.merchant.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import b4.ImageLoader;
import callback.ResponseCallback;

import com.imageselectlib.ImageSelector;
import com.renreren.merchant.Application;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.jinguanjia.AdvertorialCateProductChildData;
import com.renreren.merchant.bean.jinguanjia.AdvertorialContentData;
import com.renreren.merchant.bean.jinguanjia.AdvertorialImageData;
import com.renreren.merchant.bean.jinguanjia.AdvertorialItemData;
import com.renreren.merchant.bean.jinguanjia.AdvertorialMerchantData;
import com.renreren.merchant.bean.jinguanjia.AdvertorialProductsData;
import com.renreren.merchant.bean.jinguanjia.AdvetorialDetailData;
import com.renreren.merchant.bean.jinguanjia.MyWebPhotoesItemData;
import com.renreren.merchant.bean.template.UploadImagesResponse;
import com.renreren.merchant.bean.template.UploadPicsDetailData;

import f4.StatusBarHelper;
import util.StringUtils;

import toast.ToastUtils;

import ka.PhotoPicker;

import app.api.ServerUrls;

import qa.FileProviderHelper;
import qa.PathUtils;
import qa.StatusBarUtils;

import app.imagecache.BitmapCache;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 软文编辑，进入时若有advertorialId先获取图文的详细信息
 */

public class AddAdvertorialActivity extends RenreRenBaseActivity implements ResponseCallback,View.OnClickListener,PhotoPicker.GalleryListener,
        PhotoPicker.CameraListener,PhotoPicker.WebPhotosCallback{


    /**
     * Taken from the Application's cacheHelper in initData and used for every remote image on this
     * screen: cover, section thumbnails and product logos.
     */
    public ImageLoader imageLoader;

    public LayoutInflater inflater;

    /**
     * Its drawable is cast to AnimationDrawable and passed to both network requests, so the layout
     * must give this view an animation drawable or the cast fails.
     */
    public ImageView loadingImageView;

    /**
     * Given a top margin equal to the status bar height in applyStatusBarStyle so the toolbar sits
     * below the status bar.
     */
    public RelativeLayout toolbarLayout;

    public ImageView backImageView;

    public TextView titleTextView;

    public TextView nextTextView;

    public ScrollView contentScrollView;

    /**
     * Tapping it sets the pending pick target to the cover (type 0, index 0) and starts the
     * permission chain.
     */
    public ImageView coverImageView;//大图

    /**
     * Shown only while the article has a non-empty cover URL; tapping it blanks both the cover
     * file id and URL.
     */
    public ImageView coverDelImageView;

    /**
     * Each edit is written straight into the article title by the watcher added in initView.
     */
    public EditText titleEditText;

    /**
     * Tap target of the first content section; bindContentItem tags it with section index 0.
     */
    public RelativeLayout contentImgLayout;//大图

    /**
     * Shows how many more images the first section can take, e.g. "(可以选择2张图片)" when it holds 3 of
     * 5.
     */
    public TextView chooseDesTextView;

    public TextView contentDesTextView;

    /**
     * Receives one inflated thumbnail row per image of the first section; emptied on every bind
     * before rows are added again.
     */
    public LinearLayout selectPicLayout;//图片容器

    /**
     * Text of the first content section; its watcher writes into section 0 of the article.
     */
    public EditText contentDesEditText;//内容

    /**
     * Holds inflated views for sections from index 1 upward; hidden when the article has a single
     * section and emptied on every render.
     */
    public LinearLayout moreContentLayout;//文章更多内容(有可能不存在)

    /**
     * Adds a new empty section, but only when no existing section is empty (see hasEmptyContent).
     */
    public TextView addMoreContentTextView;//点击该TextView添加更多内容

    /**
     * Opens the product chooser with curNum and curItemNum set to -1, which onActivityResult reads
     * as "add to the bottom product list".
     */
    public RelativeLayout addGoodsLayout;//添加关联商品的布局

    /**
     * Receives one inflated row per linked product; each row's delete icon is tagged with the
     * product's index.
     */
    public LinearLayout goodsLayout;//关联商品布局容器


    /**
     * 最大图片限制
     */
    public int maxImageCount = 5;

    /**
     * 状态栏高度，屏幕宽度
     */
    public int statusBarHeight;

    /**
     * All dynamic sizes derive from this width: product rows use 1/16 units, section thumbnails
     * 1/5, their delete icons 1/20.
     */
    public int screenWidth;

    /**
     * Supplies the status bar height and screen width once in initData.
     */
    public StatusBarHelper screenHelper;

    /**
     * Read from the launching Intent; a non-empty value switches the screen into edit mode and
     * triggers the detail request.
     */
    public String advertorialId;//编辑图文时使用的字段

    /**
     * The only model on this screen: renderArticle reads it, while text watchers, upload results
     * and picker results write into it. Stays null in edit mode until the detail response arrives,
     * and every handler that needs it checks for null first.
     */
    public AdvertorialItemData article;//编辑或是添加图文时使用的字段

    /**
     * 当前图片添加类型 封面或者内容
     * 0 封面
     * 1 内容
     */
    public int activePickType = -1;

    /**
     * 如果是多条图文对内容进行添加 2或者3 ......
     */
    public int activeContentIndex = -1;

    /**
     * 是否正在上传图片
     */
    public boolean uploading = false;

    /**
     * Created anew for each pick in showImageChooser with the pending target; result handlers read
     * pick type and section index back from it, and do nothing or show a toast while it is still
     * null.
     */
    public PhotoPicker photoPicker;

    /**
     * Set by the cover or section click handlers before the permission chain starts: 0 for the
     * cover, 1 for a content section. showImageChooser refuses to open while it is still -1.
     */
    public int pendingPickType = -1;

    /**
     * Section index for a content pick; the cover click also sets it to 0 so that showImageChooser
     * accepts the request.
     */
    public int pendingContentIndex = -1;

    /**
     * Set by capturePhoto just before the camera starts and read back when result 1001 arrives, so
     * a camera result depends on that earlier call in the same instance.
     */
    public File cameraFile;


    /**
     * Dispatches on request id: 28 is the detail load started in initData, 34 the image upload
     * started in compressAndUpload. Any other id is ignored.
     */
    @Override
    public void onSuccess(int requestId, retrofit2.Response rawResponse, Object result) {
        switch (requestId){
            case 28:
                // The model is replaced only when the response carries code "0" and a non-null
                // article; any other outcome leaves the screen as it is, without a toast.
                AdvetorialDetailData advetorialDetailData = (AdvetorialDetailData) result;
                if(advetorialDetailData!=null){
                    String code = advetorialDetailData.getCode();
                    if(!StringUtils.isEmpty(code)){
                        if("0".equals(code)){
                            article = advetorialDetailData.getArticle();
                            if(article!=null){
                                renderArticle(article);
                            }
                        }
                    }

                }
                break;
            case 34:
                // Merges uploaded files into the target copied from the picker in onActivityResult
                // before the upload started.
                UploadImagesResponse uploadImagesResponse = (UploadImagesResponse) result;
                if(uploadImagesResponse!=null){
                    String code = uploadImagesResponse.getCode();
                    if(!StringUtils.isEmpty(code)&&"0".equals(code)){
                        List<UploadPicsDetailData> curUploadPicList = uploadImagesResponse.getFileList();
                        if(curUploadPicList!=null && curUploadPicList.size()>0){
                            // activePickType 0 is the cover; any other value is treated as a
                            // content section at activeContentIndex.
                            if(activePickType==0){//封面图
                                // Only the first returned file is used for the cover, even if
                                // several were uploaded.
                                UploadPicsDetailData uploadPicsDetailData = curUploadPicList.get(0);
                                if(uploadPicsDetailData!=null){
                                    String fileId = uploadPicsDetailData.getFileId();
                                    String pigeonFileId = uploadPicsDetailData.getPigeonFileId();
                                    // The cover id is taken from pigeonFileId, while content
                                    // images below use fileId. The next button requires both a
                                    // cover id and a cover URL.
                                    if(!StringUtils.isEmpty(pigeonFileId)){
                                        if(article!=null){
                                            article.setCoverFileId(pigeonFileId);
                                        }
                                    }
                                    //获取图片的url
                                    String fullPath = uploadPicsDetailData.getFullPath();
                                    // The screen is redrawn only when a URL came back; an id
                                    // without a URL is stored but not shown.
                                    if(!StringUtils.isEmpty(fullPath)){
                                        if(article!=null){
                                            article.setCoverUrl(fullPath);
                                            renderArticle(article);
                                        }
                                    }
                                }
                            }else{
                                if(article!=null){
                                    List<AdvertorialContentData> imageList = article.getImageList();
                                    if(imageList!=null&&imageList.size()>0){
                                        // Guards against a section index that no longer exists,
                                        // e.g. index 2 when only sections 0 and 1 remain; the
                                        // result is then dropped without a message.
                                        if(this.activeContentIndex<imageList.size()){
                                            AdvertorialContentData contentData = imageList.get(this.activeContentIndex);
                                            if(contentData!=null){
                                                List<AdvertorialImageData> images = contentData.getImages();
                                                if(images==null){
                                                    images = new ArrayList<>();
                                                }
                                                // Compared against the images already in the
                                                // section; the size of the batch itself is bounded
                                                // earlier by the maxNum that openGalleryPicker hands
                                                // to the selector.
                                                if(images.size()>=this.maxImageCount){
                                                    ToastUtils.show(this,"超出最大可传张数");
                                                }else{
                                                    for(int i = 0;i<curUploadPicList.size();i++){
                                                        UploadPicsDetailData uploadPicsDetailData = curUploadPicList.get(i);
                                                        if(uploadPicsDetailData!=null){
                                                            String fileId = uploadPicsDetailData.getFileId();
                                                            String fullPath = uploadPicsDetailData.getFullPath();
                                                            AdvertorialImageData advertorialImageData = new AdvertorialImageData();
                                                            advertorialImageData.setImageFileId(fileId);
                                                            advertorialImageData.setImageFileUrl(fullPath);
                                                            images.add(advertorialImageData);
                                                        }
                                                    }
                                                    // Needed because images may be a new list created
                                                    // above when the section had none.
                                                    contentData.setImages(images);
                                                    renderArticle(article);
                                                }

                                            }
                                        }
                                    }
                                }
                            }
                        }else{
                            ToastUtils.show(this,"上传失败!");
                        }
                    }else{
                        String msg = uploadImagesResponse.getMsg();
                        if(!StringUtils.isEmpty(msg)){
                            ToastUtils.show(this,msg);
                        }else{
                            ToastUtils.show(this,"上传失败!");
                        }
                    }
                }else{
                    ToastUtils.show(this,"上传失败!");
                }
                // Cleared after every upload response, success or failure, so the next
                // compressAndUpload call can send again.
                this.uploading = false;
                break;
        }
    }

    @Override
    public void onTimeout(int requestId) {
        // Only the upload uses the flag; a timed-out detail request just shows the toast.
        if(requestId==34){
            this.uploading = false;
        }
        ToastUtils.showResource(this,R.string.conn_time_out);
    }

    @Override
    public void onError(int requestId, int state) {
        // As in onTimeout, only the upload flag is reset; errors for any request id show the same
        // failure toast.
        if(requestId==34){
            this.uploading = false;
        }
        ToastUtils.showResource(this,R.string.conn_time_failure);
    }




    /**
     * Reads screen metrics before applyStatusBarStyle, which needs statusBarHeight. It also uses
     * toolbarLayout, so the views from initView must already be bound when this runs.
     */
    @Override
    public void initData() {
        super.initData();

        this.imageLoader = ((Application)getApplicationContext()).cacheHelper;
        this.inflater = LayoutInflater.from(this);
        this.screenHelper = new StatusBarHelper(this);
        this.statusBarHeight = screenHelper.getStatusBarHeight();
        this.screenWidth = screenHelper.getScreenWidth();

        applyStatusBarStyle();

        // Decides between edit mode (non-empty id) and creating a new article.
        this.advertorialId = getIntent().getStringExtra("advertorialId");

        if(!StringUtils.isEmpty(this.advertorialId)){
            // Edit mode: the detail request returns through onSuccess with id 28, and the loading
            // view animates meanwhile. Until then article is null, so taps that need the model
            // only show their failure toasts or do nothing.
            getAppConfig().serviceHelper.requestAdvertorialDetail(28,
                    this.advertorialId,this,loadingImageView,(AnimationDrawable) loadingImageView.getDrawable());

        }else{
            //点击添加新图文
            if(this.article!=null){
                // Both branches end with a fresh, empty article.
                this.article = null;
                this.article = new AdvertorialItemData();
            }else{
                this.article = new AdvertorialItemData();
            }
            // A new article starts with exactly one empty section, so renderArticle binds only the
            // fixed first-section views and hides moreContentLayout.
            List<AdvertorialContentData> images = new ArrayList<>();
            AdvertorialContentData advertorialContentData = new AdvertorialContentData();
            images.add(advertorialContentData);
            this.article.setImageList(images);
            renderArticle(this.article);
        }
    }

    /**
     * 负责view和数据绑定以及一些简单的数据处理
     */
    @Override
    public void initView(){
        // Binds only the fixed views; section rows beyond the first and product rows are inflated
        // later in renderArticle. Clicks on the fixed targets all go to onClick.
        setContentView(R.layout.activity_add_advertorial);

        this.loadingImageView = findViewById(R.id.loadingImg);

        this.contentScrollView = findViewById(R.id.scrollView);

        this.toolbarLayout = findViewById(R.id.toolbarRelativeLayout);
        this.backImageView = findViewById(R.id.backImageView);
        this.backImageView.setOnClickListener(this);
        this.titleTextView = findViewById(R.id.titleTextView);
        this.titleTextView.setText("软文编辑");
        this.nextTextView = findViewById(R.id.nextTextView);
        this.nextTextView.setOnClickListener(this);
        this.coverImageView = findViewById(R.id.advertorialCoverImageView);
        this.coverImageView.setOnClickListener(this);
        this.coverDelImageView = findViewById(R.id.advertorialCoverDel);
        this.coverDelImageView.setOnClickListener(this);
        titleEditText = findViewById(R.id.advertorialTitleEditText);
        // Writes every change into the article, including the setText done by renderArticle, which
        // writes back the same value.
        titleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(article!=null){
                    article.setTitle(editable.toString());
                }
            }
        });
        // The same listener is set again in bindContentItem, which also adds the index tag that
        // onClick does not read for this id.
        this.contentImgLayout = findViewById(R.id.advertorialImgContentRelativeLayout);
        this.contentImgLayout.setOnClickListener(this);
        this.chooseDesTextView = findViewById(R.id.chooseDesTextView);
        this.contentDesTextView = findViewById(R.id.advertorialContentDesTextView);
        this.selectPicLayout = findViewById(R.id.selectPicLinearLayout);
        this.contentDesEditText = findViewById(R.id.advertorialContentDesEditText);
        this.moreContentLayout = findViewById(R.id.moreAdvertorialContentLinearLayout);
        this.addMoreContentTextView = findViewById(R.id.addMoreContentTextView);
        this.addMoreContentTextView.setOnClickListener(this);
        this.addGoodsLayout = findViewById(R.id.addGoodsRelativeLayout);
        this.addGoodsLayout.setOnClickListener(this);
        this.goodsLayout = findViewById(R.id.goodsLinearLayout);
    }

    /**
     * 确保存储权限在摄像头权限之前判断
     */
    public final void checkStoragePermissionAndPick() {

        // Checks permissions in a fixed order: write storage (102), read storage (101), camera
        // (103). Only one request is made per call; onRequestPermissionsResult calls this method
        // again on each grant, so the chain advances one permission at a time until all are held
        // and the chooser opens.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 写权限没有授予，申请权限
            requestPermissionWithRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.mis_permission_rationale), 102);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 读权限没有授予，申请权限
            requestPermissionWithRationale(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.mis_permission_rationale), 101);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {//有读写权限再去申请摄像头的权限
            //进行权限的申请
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                //提示用户申请此权限的说明
                new AlertDialog.Builder(this).setTitle("title").setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ActivityCompat.requestPermissions(AddAdvertorialActivity.this, new String[]{Manifest.permission.CAMERA}, 103);
                    }
                }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //用户拒绝，不再弹出申请框
                        ToastUtils.show(AddAdvertorialActivity.this, "应用没有拍照权限，请先授权！");
                    }
                }).create().show();
            } else {
                //申请权限
                ActivityCompat.requestPermissions(AddAdvertorialActivity.this, new String[]{Manifest.permission.CAMERA}, 103);
            }
        } else {
            //具备权限，弹出图片来源选择
            showImageChooser();
        }
    }

    /**
     *
     * @param position 位置
     */
    public final ArrayList<String> getImageFileIds(int position,AdvertorialItemData article){
        // Returns the non-empty imageFileIds of section `position`, in list order. Gives an empty
        // list for a null article, a missing section or a section without images; images that have
        // only a URL and no file id are not counted. Callers use the size to work out how many
        // slots remain.
        ArrayList<String> result = new ArrayList<>();
        if(article!=null){
            List<AdvertorialContentData> imageList = article.getImageList();
            if(imageList!=null&&imageList.size()>0){
                if(position<imageList.size()){
                    AdvertorialContentData advertorialContentData = imageList.get(position);
                    if(advertorialContentData!=null){
                        List<AdvertorialImageData> images = advertorialContentData.getImages();
                        if(images!=null&&images.size()>0){
                            for(int i = 0;i<images.size();i++){
                                AdvertorialImageData advertorialImageData = images.get(i);
                                if(advertorialImageData!=null){
                                    String imageFileId = advertorialImageData.getImageFileId();
                                    if(!StringUtils.isEmpty(imageFileId)){
                                        result.add(imageFileId);
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }
        return result;
    }

    /**
     *
     * @return true存在未填数据 false没有
     */
    public final boolean hasEmptyContent() {
        // True when at least one non-null section has neither images nor non-empty text. Example:
        // sections [2 images, no text] and [no images, no text] give true because of the second.
        // The loop does not stop early, but once set the result stays true.
        boolean result = false;
        if(article!=null){
            List<AdvertorialContentData> imageList = article.getImageList();
            if(imageList!=null&&imageList.size()>0){
                for(int i = 0;i<imageList.size();i++){
                    AdvertorialContentData advertorialContentData = imageList.get(i);
                    if(advertorialContentData!=null){
                        List<AdvertorialImageData> images = advertorialContentData.getImages();
                        String content = advertorialContentData.getContent();
                        if(images==null||images.size()<=0){
                            if(StringUtils.isEmpty(content)){
                                result = true;
                            }
                        }
                    }
                }
            }
        }


        return result;
    }

    @Override
    public void onPickFromWebPhotos(DialogInterface dialog, Object... args) {
        // Handles the picker's "web photos" option; without a picker there is no target, so
        // nothing opens.
        if (this.photoPicker == null) {
            return;
        }
        int pickType = this.photoPicker.getPickType();
        int position = this.photoPicker.getIndex();
        //封面还是内容
        Intent intent = new Intent(this, MyWebPhotoesActivity.class);
        // Cover: one photo, and isConver tells the result handler to route the choice to the
        // cover. The key is spelled as the result code reads it back.
        if(pickType==0){
            intent.putExtra("maxNum",1);
            intent.putExtra("isConver",true);
        }else{
            // Content: remaining slots = limit - file ids already in the section, e.g. 5 - 2 = 3
            // passed as maxNum.
            int maxImageCount = this.maxImageCount;
            ArrayList<String> imageFileIds = getImageFileIds(position, this.article);
            if(imageFileIds!=null&&imageFileIds.size()>0){
                if(imageFileIds.size()>=maxImageCount){
                    ToastUtils.show(this,"超出最大可传张数,请删除后再上传");
                }else{
                    maxImageCount = maxImageCount - imageFileIds.size();
                }
            }
            intent.putExtra("maxNum",maxImageCount);
            intent.putExtra("isConver",false);
        }
        // The choice comes back in onActivityResult as request code 1004.
        startActivityForResult(intent, 1004);
    }


    /**
     * Rebuilds the whole screen from the given article: cover, title, sections and products.
     * Dynamic rows are removed and inflated again on each call, so every tag set here always
     * matches the current list positions, which is why each change to the model is followed by a
     * call to this method.
     */
    public final void renderArticle(AdvertorialItemData advertorialItemData) {
        if(advertorialItemData!=null){

            //文章封面
            String coverUrl = advertorialItemData.getCoverUrl();
            if(!StringUtils.isEmpty(coverUrl)){
                // Arguments -1, -1 are passed to resizeImageUrl for each image shown on this
                // screen.
                this.imageLoader.display(ServerUrls.resizeImageUrl(coverUrl, -1, -1),this.coverImageView);
                this.coverDelImageView.setVisibility(View.VISIBLE);
            }else{
                this.coverImageView.setImageResource(R.mipmap.image_default);
                this.coverDelImageView.setVisibility(View.GONE);
            }

            //文章标题
            String title = advertorialItemData.getTitle();
            // An empty title leaves the field as it is; a non-empty one is set and the title
            // watcher writes the same value back.
            if(!StringUtils.isEmpty(title)){
                this.titleEditText.setText(title);
            }

            //moreContentLayout有可能为空
            if(this.moreContentLayout!=null){
                // Cleared first, or sections from earlier renders would stay on screen next to the
                // new ones.
                this.moreContentLayout.removeAllViews();
            }

            //图片内容 对于文章可有多条内容
            List<AdvertorialContentData> imageList = advertorialItemData.getImageList();
            if(imageList!=null&&imageList.size()>0){
                // With a single section only the fixed views are used and the extra container is
                // hidden.
                if(imageList.size()==1){//不需要添加新条目
                    moreContentLayout.setVisibility(View.GONE);
                    AdvertorialContentData firstcontentImage = imageList.get(0);
                    bindContentItem(contentImgLayout,selectPicLayout,chooseDesTextView,contentDesEditText,firstcontentImage,0);
                }else{//需要添加新条目
                    moreContentLayout.setVisibility(View.VISIBLE);
                    for(int i = 0;i<imageList.size();i++){
                        AdvertorialContentData advertorialContentData = imageList.get(i);
                        // Section 0 always binds to the fixed views from initView; later sections
                        // each inflate their own layout, whose tap target onClick handles under
                        // advertorialMoreImgContentRelativeLayout.
                        if(i==0){//第一个直接设置已有布局
                            bindContentItem(contentImgLayout,selectPicLayout,chooseDesTextView,contentDesEditText,advertorialContentData,i);
                        }else{//第二条或者更多加入xml
                            // Inflated without a parent and added to moreContentLayout once bound.
                            View contentMoreImageView = inflater.inflate(R.layout.item_add_more_advertorial_content, null);
                            RelativeLayout contentImgRelativeLayout = (RelativeLayout) contentMoreImageView.findViewById(R.id.advertorialMoreImgContentRelativeLayout);
                            contentImgRelativeLayout.setOnClickListener(this);
                            LinearLayout selectPicMoreLinearLayout = (LinearLayout) contentMoreImageView.findViewById(R.id.selectPicMoreLinearLayout);
                            TextView chooseMoreDesTextView = (TextView) contentMoreImageView.findViewById(R.id.chooseMoreDesTextView);
                            EditText advertorialMoreContentDesEditText = (EditText) contentMoreImageView.findViewById(R.id.advertorialMoreContentDesEditText);
                            bindContentItem(contentImgRelativeLayout,selectPicMoreLinearLayout,chooseMoreDesTextView,advertorialMoreContentDesEditText,advertorialContentData,i);
                            moreContentLayout.addView(contentMoreImageView);
                        }
                    }
                }
            }

            //关联的商品
            if(this.goodsLayout!=null){
                // Cleared for the same reason as the section container before rows are rebuilt.
                this.goodsLayout.removeAllViews();
            }
            List<AdvertorialProductsData> products = advertorialItemData.getProducts();
            if(products!=null&&products.size()>0){
                for(int i = 0;i<products.size();i++){
                    AdvertorialProductsData productData = products.get(i);
                    if(productData!=null){
                        // Row widths are fractions of the screen in 1/16 units: image 2, name 5,
                        // merchant 4, price 4, delete 1, totalling the full width. With a width of
                        // 1080 that is 135, 337, 270, 270 and 67 pixels, using integer division.
                        View goodsView = inflater.inflate(R.layout.item_add_advertorial_goods, null);
                        //商品图片
                        ImageView productImageView = (ImageView) goodsView.findViewById(R.id.productImageView);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) productImageView.getLayoutParams();
                        layoutParams.width = this.screenWidth*1/8;
                        layoutParams.height = this.screenWidth*1/8;
                        productImageView.setLayoutParams(layoutParams);
                        String logoUrl = productData.getLogoUrl();
                        if(!StringUtils.isEmpty(logoUrl)){
                            this.imageLoader.display(ServerUrls.resizeImageUrl(logoUrl, -1, -1),productImageView);
                        }else{
                            productImageView.setImageResource(R.mipmap.image_default);
                        }

                        //商品名称
                        TextView productNameTextView = (TextView) goodsView.findViewById(R.id.productNameTextView);
                        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) productNameTextView.getLayoutParams();
                        layoutParams1.width = this.screenWidth*5/16;
                        layoutParams1.height = this.screenWidth*1/8;
                        productNameTextView.setLayoutParams(layoutParams1);
                        String name = productData.getName();
                        if(!StringUtils.isEmpty(name)){
                            productNameTextView.setText(name);
                        }else{
                            productNameTextView.setText("");
                        }

                        //店铺名称
                        TextView merchantNameTextView = (TextView) goodsView.findViewById(R.id.merchantNameTextView);
                        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) merchantNameTextView.getLayoutParams();
                        layoutParams2.width = this.screenWidth*2/8;
                        layoutParams2.height = this.screenWidth*1/8;
                        merchantNameTextView.setLayoutParams(layoutParams2);
                        AdvertorialMerchantData merchantInfo = productData.getMerchantInfo();
                        if(merchantInfo!=null){
                            String merchantName = merchantInfo.getName();
                            if(!StringUtils.isEmpty(merchantName)){
                                merchantNameTextView.setText(merchantName);
                            }else{
                                merchantNameTextView.setText("");
                            }
                        }else{
                            merchantNameTextView.setText("");
                        }

                        //商品价格
                        TextView productPriceTextView = (TextView) goodsView.findViewById(R.id.productPriceTextView);
                        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) productPriceTextView.getLayoutParams();
                        layoutParams3.width = this.screenWidth*2/8;
                        layoutParams3.height = this.screenWidth*1/8;
                        productPriceTextView.setLayoutParams(layoutParams3);
                        String memberPrice = productData.getMemberPrice();
                        if(!StringUtils.isEmpty(memberPrice)){
                            // Price is prefixed with the currency symbol; a missing price shows a
                            // placeholder text instead.
                            productPriceTextView.setText(StringUtils.getCurrencySymbol() + memberPrice);
                        }else{
                            productPriceTextView.setText("暂无价格");
                        }


                        //删除商品
                        ImageView delImageView = (ImageView) goodsView.findViewById(R.id.delImageView);
                        RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) delImageView.getLayoutParams();
                        layoutParams4.width = this.screenWidth*1/16;
                        layoutParams4.height = this.screenWidth*1/8;
                        // Adds 5 dp of padding on each side, enlarging the touch area without
                        // changing the 1/16 width.
                        delImageView.setPadding(dpToPx(5.0f), dpToPx(5.0f), dpToPx(5.0f), dpToPx(5.0f));
                        delImageView.setLayoutParams(layoutParams4);
                        delImageView.setOnClickListener(this);
                        // A plain tag holding the loop index, read back in onClick. Null products
                        // get no row but still take an index, so the tag is always the position in
                        // the product list.
                        delImageView.setTag(i);

                        this.goodsLayout.addView(goodsView);
                    }
                }


            }


        }


    }

    /**
     *
     * @param selectPicLinearLayout 图片存储容器
     * @param articleContentImageData 内容图片数据
     */
    public final void bindContentItem(RelativeLayout contentImgRelativeLayout,LinearLayout selectPicLinearLayout,TextView chooseDesTextView,EditText contentDesEditText,AdvertorialContentData articleContentImageData,int index){
        // Fills one section's views from its data and tags the tap target with the section index;
        // a null section leaves the views untouched. Also used for section 0 with the fixed views,
        // so the same code serves both layouts.
        if(articleContentImageData!=null){
            contentImgRelativeLayout.setOnClickListener(this);
            contentImgRelativeLayout.setTag(R.id.advertorial_content_image_position,index);
            List<AdvertorialImageData> images = articleContentImageData.getImages();

            //设置图片容器
            if(images!=null&&images.size()>0){
                int itemSize = images.size();
                // Remaining slots = limit - image count, e.g. 3 images give "2"; a count above the
                // limit shows 0 instead of a negative number.
                if(itemSize<=maxImageCount){
                    chooseDesTextView.setText("(可以选择"+(maxImageCount-itemSize)+"张图片)");
                }else{
                    chooseDesTextView.setText("(可以选择0张图片)");
                }

                if(selectPicLinearLayout!=null){
                    // Old thumbnails are removed so a re-bind does not duplicate them.
                    selectPicLinearLayout.removeAllViews();
                }

                for(int i = 0;i<itemSize;i++){
                    AdvertorialImageData advertorialImageData = images.get(i);
                    if(advertorialImageData!=null){
                        View adderImageView = inflater.inflate(R.layout.item_advertorial_content_image_view, null);
                        RelativeLayout contentPicRelativeLayout = (RelativeLayout) adderImageView.findViewById(R.id.contentPicRelativeLayout);
                        // Thumbnail frame and image are one fifth of the screen width, the delete
                        // icon one twentieth; with 1080 pixels that is 216 and 54.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentPicRelativeLayout.getLayoutParams();
                        layoutParams.width = screenWidth/5;
                        layoutParams.height = screenWidth/5;
                        contentPicRelativeLayout.setLayoutParams(layoutParams);

                        ImageView contentDel = (ImageView) adderImageView.findViewById(R.id.contentDel);
                        RelativeLayout.LayoutParams layoutParamsDel = (RelativeLayout.LayoutParams) contentDel.getLayoutParams();
                        layoutParamsDel.width = screenWidth/20;
                        layoutParamsDel.height = screenWidth/20;
                        contentDel.setLayoutParams(layoutParamsDel);
                        // Two keyed tags carry the section index and the image index, which
                        // onClick reads to remove the right image.
                        contentDel.setTag(R.id.advertorial_content_image_position,index);
                        contentDel.setTag(R.id.advertorial_content_image_item_position,i);
                        contentDel.setOnClickListener(this);
                        ImageView contentImageView = (ImageView) adderImageView.findViewById(R.id.contentImageView);
                        TextView imgUrlTextView = (TextView) adderImageView.findViewById(R.id.imgUrlTextView);
                        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams)contentImageView.getLayoutParams();
                        layoutParams1.width = screenWidth/5;
                        layoutParams1.height = screenWidth/5;
                        contentImageView.setLayoutParams(layoutParams1);
                        // Prefers imageFileUrl and falls back to imageUrl; with neither, a
                        // placeholder is shown and the delete icon hidden, so an image without a
                        // URL cannot be removed from here.
                        String imageFileUrl = advertorialImageData.getImageFileUrl();
                        if(!StringUtils.isEmpty(imageFileUrl)){
                            this.imageLoader.display(ServerUrls.resizeImageUrl(imageFileUrl, -1, -1),contentImageView);
                            imgUrlTextView.setText(imageFileUrl);
                            contentDel.setVisibility(View.VISIBLE);
                        }else{
                            String imageUrl = advertorialImageData.getImageUrl();
                            if(!StringUtils.isEmpty(imageUrl)){
                                this.imageLoader.display(ServerUrls.resizeImageUrl(imageUrl, -1, -1),contentImageView);
                                imgUrlTextView.setText(imageUrl);
                                contentDel.setVisibility(View.VISIBLE);
                            }else{
                                contentImageView.setImageResource(R.mipmap.image_default);
                                imgUrlTextView.setText("");
                                contentDel.setVisibility(View.GONE);
                            }
                        }

                        // Carries the same two indices so the product chooser result (request
                        // 1005) can set the link on this exact image.
                        TextView linkToTextView = (TextView) adderImageView.findViewById(R.id.linkToTextView);
                        linkToTextView.setTag(R.id.advertorial_content_image_position,index);
                        linkToTextView.setTag(R.id.advertorial_content_image_item_position,i);
                        linkToTextView.setOnClickListener(this);
                        String linkTo = advertorialImageData.getLinkTo();
                        if(!StringUtils.isEmpty(linkTo)){
                            linkToTextView.setText(linkTo);
                        }else{
                            linkToTextView.setText("点击选择链接商品");
                        }

                        //图片描述
                        TextView desEditText = (TextView) adderImageView.findViewById(R.id.desEditText);
                        String desc = advertorialImageData.getDesc();
                        if(!StringUtils.isEmpty(desc)){
                            desEditText.setText(desc);
                        }else{
                            desEditText.setText("");
                        }
                        // Copies the loop index into a variable the anonymous watcher can capture.
                        int finalI = i;
                        // Writes the description into the image at (section index, image index).
                        // The bounds checks matter because the lists can change after the row was
                        // bound.
                        desEditText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                if(article!=null){
                                    List<AdvertorialContentData> imageList = article.getImageList();
                                    if(imageList!=null&&imageList.size()>0){
                                        if(index<imageList.size()){
                                            AdvertorialContentData advertorialContentData = imageList.get(index);
                                            if(advertorialContentData!=null){
                                                List<AdvertorialImageData> images = advertorialContentData.getImages();
                                                if(images!=null&&images.size()>0){
                                                    if(finalI<images.size()){
                                                        AdvertorialImageData advertorialImageData = images.get(finalI);
                                                        if(advertorialImageData!=null){
                                                            advertorialImageData.setDesc(editable.toString());
                                                        }
                                                    }

                                                }
                                            }

                                        }
                                    }
                                }
                            }
                        });

                        selectPicLinearLayout.addView(adderImageView);

                    }
                }

            }else{//没有图片
                // With no images the full limit of five is shown and old thumbnails are removed.
                chooseDesTextView.setText("(可以选择5张图片)");
                if(selectPicLinearLayout!=null){
                    selectPicLinearLayout.removeAllViews();
                }
            }

            //设置文本内容
            String content = articleContentImageData.getContent();
            // Empty content leaves the field's current text in place.
            if(!StringUtils.isEmpty(content)){
                contentDesEditText.setText(content);
            }
            // Writes the text into the section at the captured index on every change, including
            // the setText just above.
            contentDesEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if(article!=null){
                        List<AdvertorialContentData> imageList = article.getImageList();
                        if(imageList!=null&&imageList.size()>0){
                            if(index<imageList.size()){
                                AdvertorialContentData advertorialContentData = imageList.get(index);
                                if (advertorialContentData != null) {
                                    advertorialContentData.setContent(editable.toString());
                                }
                            }
                        }
                    }
                }
            });

        }
    }

    /**
     * Paints the status bar white, then black when getStatusBarMode returns 0. Needs
     * statusBarHeight and toolbarLayout, so it runs after both are set in initData.
     */
    public final void applyStatusBarStyle() {
        StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(255, 255, 255, 255), statusBarHeight);
        if(StatusBarUtils.getStatusBarMode(this)==0){
            StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(255, 0, 0, 0), statusBarHeight);
        }
        //沉浸式状态栏：工具栏下移状态栏的高度
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        layoutParams1.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(layoutParams1);
    }

    /**
     * 从相册选择图片
     */
    public final void openGalleryPicker() {
        // Only the read permission is checked here; the request uses code 101, whose grant goes
        // back through checkStoragePermissionAndPick and opens the chooser again instead of
        // returning here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 读权限没有授予，申请权限
            requestPermissionWithRationale(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.mis_permission_rationale), 101);
        } else {
            if (this.photoPicker == null) {
                return;
            }
            int pickType = this.photoPicker.getPickType();
            int position = this.photoPicker.getIndex();
            // Cover: one image, with no preselected images.
            if(pickType==0){
                ArrayList<String> selected = new ArrayList<String>();
                int maxNum = 1;

                ImageSelector imageSelector = ImageSelector.create(this);
                imageSelector.setShowCamera(false);
                imageSelector.setSelectCount(maxNum);

                //多选模式需要此行代码
                imageSelector.setMultiMode();

                //设置默认选中图片
                imageSelector.setSelected(selected);
                imageSelector.start(this,1002);
            }else{
                // Content: same remaining-slot arithmetic as onPickFromWebPhotos, e.g. 4 ids
                // already present give maxNum 1.
                int maxNum = this.maxImageCount;
                ArrayList<String> imageFileIds = getImageFileIds(position, this.article);
                if(imageFileIds!=null&&imageFileIds.size()>0){
                    if(imageFileIds.size()>=maxNum){
                        ToastUtils.show(this,"超出最大可传张数,请删除后再上传");
                    }else{
                        maxNum = maxNum - imageFileIds.size();
                    }
                }

                ArrayList<String> selected = new ArrayList<String>();
                ImageSelector imageSelector = ImageSelector.create(this);
                imageSelector.setShowCamera(false);

                imageSelector.setSelectCount(maxNum);

                //多选模式需要此行代码
                imageSelector.setMultiMode();

                //设置默认选中图片
                imageSelector.setSelected(selected);
                // Paths come back in onActivityResult under code 1002 as the "select_result"
                // string list.
                imageSelector.start(this,1002);
            }

        }
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Only RESULT_OK is handled. Code 1005 is the product chooser; every other code is taken
        // as an image result (1001 camera, 1002 gallery, 1004 web photos).
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if(requestCode==1005){
                // Both default to -1, the values the add-goods click sends, so a missing extra is
                // read as a bottom product list result.
                int curNum = data.getIntExtra("curNum", -1);
                int curItemNum = data.getIntExtra("curItemNum", -1);
                ArrayList<AdvertorialCateProductChildData> curChooseProductList = (ArrayList<AdvertorialCateProductChildData>) data.getSerializableExtra("curChooseProductList");
                if(curChooseProductList!=null&&curChooseProductList.size()>0){
                    if(article!=null){
                        // -1/-1 appends to the bottom product list; any other pair sets the link
                        // of image curItemNum in section curNum.
                        if(curNum==-1&&curItemNum==-1){//选择宝贝为底部商品列表
                            List<AdvertorialProductsData> products = article.getProducts();
                            if(products==null){
                                products = new ArrayList<>();
                            }
                            // Each chosen product becomes a new product entry appended after the
                            // existing ones.
                            for(int i = 0;i<curChooseProductList.size();i++){//可以不只一个
                                AdvertorialCateProductChildData advertorialCateProductChildData = curChooseProductList.get(i);
                                if(advertorialCateProductChildData!=null){
                                    AdvertorialProductsData advertorialProductsData = new AdvertorialProductsData();
                                    //商品信息
                                    //展示图片
                                    List<String> images = advertorialCateProductChildData.getImages();
                                    if(images!=null&&images.size()>0){
                                        String firstImgUrl = images.get(0);
                                        advertorialProductsData.setLogoUrl(firstImgUrl);
                                    }
                                    //商品名称
                                    advertorialProductsData.setName(advertorialCateProductChildData.getName());
                                    //商品Id
                                    advertorialProductsData.setProductId(advertorialCateProductChildData.getProductId());
                                    //商品价格
                                    advertorialProductsData.setMemberPrice(advertorialCateProductChildData.getMemberPrice());
                                    //商家信息
                                    AdvertorialMerchantData advertorialMerchantData = new AdvertorialMerchantData();
                                    advertorialMerchantData.setId(advertorialCateProductChildData.getMerchantId());
                                    advertorialMerchantData.setName(advertorialCateProductChildData.getMerchantName());
                                    advertorialMerchantData.setLogo(advertorialCateProductChildData.getMerchantLogo());
                                    advertorialProductsData.setMerchantInfo(advertorialMerchantData);
                                    products.add(advertorialProductsData);
                                }
                            }
                            this.article.setProducts(products);
                            renderArticle(this.article);
                        }else{//根据position 不一样去设置
                            List<AdvertorialContentData> imageList = article.getImageList();
                            if(imageList!=null&&imageList.size()>0){
                                if(curNum<imageList.size()){
                                    AdvertorialContentData advertorialContentData = imageList.get(curNum);
                                    if(advertorialContentData!=null){
                                        List<AdvertorialImageData> images = advertorialContentData.getImages();
                                        if(images!=null&&images.size()>0){
                                            if(curItemNum<images.size()){
                                                AdvertorialImageData advertorialImageData = images.get(curItemNum);
                                                if(advertorialImageData!=null){
                                                    // Only the first chosen product is used for an image
                                                    // link, built from a fixed page address with the
                                                    // product id appended as goodsId.
                                                    AdvertorialCateProductChildData advertorialCateProductChildData = curChooseProductList.get(0);
                                                    if(advertorialCateProductChildData!=null){
                                                        String productId = advertorialCateProductChildData.getProductId();
                                                        if(!StringUtils.isEmpty(productId)){
                                                            advertorialImageData.setLinkTo("https://mall.example/mobileApp/goods.jsx?goodsId="+productId);
                                                            renderArticle(this.article);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }



                }


            }else{
                // Without a picker the pick target is unknown, so the result is dropped with a
                // toast.
                if(this.photoPicker==null){
                    ToastUtils.show(this,"选择图片失败");
                    return;
                }
                // Copied here so the upload response in onSuccess still knows the target even if a
                // new picker replaces photoPicker meanwhile.
                this.activePickType = this.photoPicker.getPickType();
                this.activeContentIndex = this.photoPicker.getIndex();
                ArrayList<String> paths = new ArrayList<>();
                if(requestCode == 1002){
                    // Gallery paths go straight to compressAndUpload, which uses at most the first
                    // five.
                    paths = data.getStringArrayListExtra("select_result");
                    compressAndUpload(paths);

                }else if(requestCode == 1001){
                    // The camera wrote into cameraFile; its path is resolved and an empty result
                    // leaves the list empty, which compressAndUpload reports as a failed pick.
                    String path = PathUtils.getRealPath(cameraFile.getAbsolutePath(),this);
                    if(!StringUtils.isEmpty(path)){
                        paths.add(path);
                    }
                    compressAndUpload(paths);
                }else if(requestCode==1004){
                    // Web photos are already on the server, so their ids and URLs are stored
                    // directly without uploading.
                    boolean isConver = data.getBooleanExtra("isConver", false);
                    ArrayList<MyWebPhotoesItemData> curChooseList = (ArrayList<MyWebPhotoesItemData>) data.getSerializableExtra("curChooseList");
                    if(curChooseList!=null&&curChooseList.size()>0){
                        if(isConver){
                            MyWebPhotoesItemData myWebPhotoesItemData = curChooseList.get(0);
                            if(myWebPhotoesItemData!=null){
                                //封面文件id
                                String pigeonFileId = myWebPhotoesItemData.getPigeonFileId();
                                if(!StringUtils.isEmpty(pigeonFileId)){
                                    if(article!=null){
                                        article.setCoverFileId(pigeonFileId);
                                    }
                                }
                                String fileUrl = myWebPhotoesItemData.getFileUrl();
                                if(!StringUtils.isEmpty(fileUrl)){
                                    if(article!=null){
                                        article.setCoverUrl(fileUrl);
                                        renderArticle(article);
                                    }
                                }
                            }
                        }else{
                            if(article!=null){
                                List<AdvertorialContentData> imageList = article.getImageList();
                                if(imageList!=null&&imageList.size()>0){
                                    if(this.activeContentIndex<imageList.size()){
                                        AdvertorialContentData contentData = imageList.get(this.activeContentIndex);
                                        if(contentData!=null){
                                            List<AdvertorialImageData> images = contentData.getImages();
                                            if(images==null){
                                                images = new ArrayList<>();
                                            }
                                            // Same limit rule as the upload path: checked against
                                            // the images already present, with the batch bounded
                                            // by the maxNum given to the web photo screen.
                                            if(images.size()>=this.maxImageCount){
                                                ToastUtils.show(this,"超出最大可传张数");
                                            }else{
                                                for(int i = 0;i<curChooseList.size();i++){
                                                    MyWebPhotoesItemData myWebPhotoesItemData = curChooseList.get(i);
                                                    if(myWebPhotoesItemData!=null){
                                                        String fileId = myWebPhotoesItemData.getFileId();
                                                        String fileUrl = myWebPhotoesItemData.getFileUrl();
                                                        AdvertorialImageData advertorialImageData = new AdvertorialImageData();
                                                        advertorialImageData.setImageFileId(fileId);
                                                        advertorialImageData.setImageFileUrl(fileUrl);
                                                        images.add(advertorialImageData);
                                                    }
                                                }
                                                contentData.setImages(images);
                                                renderArticle(article);
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }

                }

            }


        }
    }

    @Override
    public void onClick(View view) {
        // One dispatcher for the fixed views and for every inflated row; the inflated rows carry
        // their list positions in tags set during rendering.
        switch (view.getId()){
            /****************toolbar********************/
            case R.id.backImageView:
                finish();
                break;
            case R.id.nextTextView:
                // Requires a cover id and URL, then a title; sections and products are not checked
                // before moving on.
                if(this.article!=null){
                    String coverFileId = this.article.getCoverFileId();
                    String coverUrl = this.article.getCoverUrl();
                    if(StringUtils.isEmpty(coverFileId)||StringUtils.isEmpty(coverUrl)){
                        ToastUtils.show(this,"请选择封面图片");
                    }else{
                        if(StringUtils.isEmpty(this.article.getTitle())){
                            ToastUtils.show(this,"请填写软文标题");
                        }else{
                            Intent intent = new Intent(this, AdvertorialDetailActivity.class);
                            intent.putExtra("isFromAddAdvertorial",true);
                            // The whole model is put into the Intent, so AdvertorialItemData must
                            // be Serializable or Parcelable for putExtra to accept it.
                            intent.putExtra("curAdvertorialItemData",this.article);
                            startActivity(intent);
                        }

                    }

                }else{
                    ToastUtils.show(this,"请填写软文信息后再点击");
                }
                break;
            case R.id.advertorialCoverImageView://选择封面图片
                // The cover always uses index 0 so that showImageChooser's -1 check passes.
                this.pendingPickType = 0;
                this.pendingContentIndex = 0;
                checkStoragePermissionAndPick();
                break;
            case R.id.advertorialCoverDel:
                if(this.article!=null){
                    // Blank values make the next button's cover check fail until a new cover is
                    // chosen.
                    this.article.setCoverFileId("");
                    this.article.setCoverUrl("");
                    renderArticle(this.article);
                }else{
                    ToastUtils.show(this,"删除失败");
                }


                break;
            case R.id.addMoreContentTextView://添加更多的内容
                //判断当前内容是否填写完成
                if(hasEmptyContent()){
                    ToastUtils.show(this,"请先填写当前图文内容后再添加新视图！");
                }else{
                    if(article!=null){
                        List<AdvertorialContentData> imageList = article.getImageList();
                        if(imageList!=null&&imageList.size()>0){
                            AdvertorialContentData advertorialContentData = new AdvertorialContentData();
                            // Appends an empty section; renderArticle then inflates it into
                            // moreContentLayout with the new index.
                            imageList.add(advertorialContentData);
                            this.article.setImageList(imageList);
                            renderArticle(this.article);
                            // Scrolls by the add-more button's top plus the heights of the first
                            // section's image area, label and text field.
                            this.contentScrollView.scrollTo(0,this.addMoreContentTextView.getTop()+this.contentImgLayout.getHeight()+this.contentDesTextView.getHeight()+this.contentDesEditText.getHeight());

                        }else{
                            ToastUtils.show(this,"添加图文视图失败！");
                        }
                    }
                }
                break;
            case R.id.advertorialImgContentRelativeLayout://点击进入图片创建
                // The fixed tap target always belongs to section 0.
                this.pendingPickType = 1;
                this.pendingContentIndex = 0;
                checkStoragePermissionAndPick();
                break;
            case R.id.contentDel://删除某一张图片
                // Both tags were set in bindContentItem from the current list positions.
                int contentPos = (int) view.getTag(R.id.advertorial_content_image_position);
                int itemPos = (int) view.getTag(R.id.advertorial_content_image_item_position);
                if(article!=null){
                    List<AdvertorialContentData> imageList = article.getImageList();
                    if(imageList!=null&&imageList.size()>0){
                        if(contentPos<imageList.size()){
                            AdvertorialContentData advertorialContentData = imageList.get(contentPos);
                            if(advertorialContentData!=null){
                                List<AdvertorialImageData> images = advertorialContentData.getImages();
                                if(images!=null&&images.size()>0){
                                    if(itemPos<images.size()){
                                        // Removing by index shifts later images down;
                                        // renderArticle re-tags them so later deletes use the new
                                        // positions.
                                        images.remove(itemPos);
                                        renderArticle(this.article);
                                    }else{
                                        ToastUtils.show(this,"删除失败");
                                    }

                                }else{
                                    ToastUtils.show(this,"删除失败");
                                }
                            }else{
                                ToastUtils.show(this,"删除失败");
                            }
                        }else{
                            ToastUtils.show(this,"删除失败");
                        }
                    }else{
                        ToastUtils.show(this,"删除失败");
                    }
                }else{
                    ToastUtils.show(this,"删除失败");
                }
                break;
            case R.id.linkToTextView://选择商品链接
                // The two indices travel to the product chooser and come back as curNum and
                // curItemNum in result 1005.
                int start = (int) view.getTag(R.id.advertorial_content_image_position);//第几个内容
                int pos = (int) view.getTag(R.id.advertorial_content_image_item_position);//第几个图片的商品链接
                Intent intent = new Intent(this,GoodsSortListActivity.class);
                intent.putExtra("fromNum",1);
                intent.putExtra("curNum",start);
                intent.putExtra("curItemNum",pos);
                startActivityForResult(intent,1005);
                break;
            case R.id.advertorialMoreImgContentRelativeLayout://点击进入图片创建
                // Inflated sections carry their own index, so picks for section 2 use index 2
                // here.
                int position = (int) view.getTag(R.id.advertorial_content_image_position);
                this.pendingPickType = 1;
                this.pendingContentIndex = position;
                checkStoragePermissionAndPick();
                break;
            case R.id.addGoodsRelativeLayout://添加关联商品
                Intent intentAddAdvertorialGoods = new Intent(this,GoodsSortListActivity.class);
                intentAddAdvertorialGoods.putExtra("fromNum",1);
                intentAddAdvertorialGoods.putExtra("curNum",-1);
                intentAddAdvertorialGoods.putExtra("curItemNum",-1);
                startActivityForResult(intentAddAdvertorialGoods,1005);
                break;
            case R.id.delImageView:
                // Plain tag set in renderArticle to the product's list index.
                int po = (int) view.getTag();
                if(this.article!=null){
                    List<AdvertorialProductsData> products = this.article.getProducts();
                    if(products!=null&&products.size()>0){
                        if(po<products.size()){
                            products.remove(po);
                            renderArticle(this.article);
                        }

                    }
                }
                break;
        }
    }
    @Override
    public void onGalleryChosen(DialogInterface dialog, Object... items) {
        // Gallery choice from the PhotoPicker dialog; the pick target is read from photoPicker
        // inside openGalleryPicker.
        openGalleryPicker();
    }

    @Override
    public void onCameraChosen(DialogInterface dialog, Object... items) {
        // Camera choice from the PhotoPicker dialog; the result returns as request code 1001.
        capturePhoto();
    }

    /**
     * Each grant re-runs checkStoragePermissionAndPick so the chain moves to the next missing
     * permission; a denial shows a toast and stops. Codes not used by this screen go to the
     * superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //针对用户的选择重新去弹出权限框或者申请权限
        if (requestCode == 102) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkStoragePermissionAndPick(); //重新Repost此方法 判断权限是否全部满足
            } else {
                ToastUtils.show(this, "应用没有访问存储权限，请先授权！");
            }
        } else if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //用户同意应用的外部读权限
                checkStoragePermissionAndPick(); //重新Repost此方法 判断权限是否全部满足
            } else {
                ToastUtils.show(this, "应用没有访问存储权限，请先授权！");
            }
        } else if (requestCode == 103) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //得到相机授权
                checkStoragePermissionAndPick(); //重新Repost此方法 判断权限是否全部满足
            } else {
                //用户拒绝
                ToastUtils.show(this, "应用没有拍照权限，请先授权！");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * Shows an explanation dialog first when the system asks for one, and requests the permission
     * only if the user confirms; cancelling leaves the chain stopped. Otherwise the permission is
     * requested directly.
     */
    public final void requestPermissionWithRationale(final String permission, String rationale, final int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.mis_permission_dialog_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            ActivityCompat.requestPermissions(AddAdvertorialActivity.this, new String[]{permission}, requestCode);
                        }
                    })
                    .setNegativeButton(R.string.mis_permission_dialog_cancel, null)
                    .create().show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }


    /**
     * 弹出图片来源选择：拍照、相册、网络图片
     */
    public final void showImageChooser() {
        // Both values are set together by the pick click handlers; if either is still -1 no target
        // is known and no picker opens.
        if (this.pendingPickType == -1 || this.pendingContentIndex == -1) {
            ToastUtils.show(this, "无法选择图片!");
            return;
        }
        // This activity is passed as every listener the picker needs, so its choices land in
        // onGalleryChosen, onCameraChosen and onPickFromWebPhotos.
        this.photoPicker = new PhotoPicker(this, this, this, this, this, this.pendingPickType, this.pendingContentIndex);
        this.photoPicker.start();
    }

    /**
     * 拍摄一张照片
     */
    public final void capturePhoto() {
        // Needs mounted external storage, since the photo is written to a file in its root.
        Intent image = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (FileProviderHelper.isSdCardMounted()) {
            // Names the file from the current time down to the second with a .jpg suffix, so two
            // photos taken in the same second share one name.
            SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            String fileName = timeFormat.format(new Date());
            this.cameraFile = new File(Environment.getExternalStorageDirectory(), fileName + ".jpg");
            // The camera app receives a provider URI for the file rather than the raw path, and
            // writes the photo there.
            Uri imageUri = FileProviderHelper.getUriForFile(this, this.cameraFile);
            image.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(image, 1001);
        } else {
            ToastUtils.show(this, "未找到存储卡，无法存储照片！");
        }
    }


    /**
     * 对选中的图片进行压缩并上传 可达到多文件上传
     *
     * @param paths 选中图片的路径，最多取前5张
     */
    public final void compressAndUpload(ArrayList<String> paths) {
        // An empty or null list means the pick produced nothing usable, so nothing is written or
        // sent.
        if (paths == null || paths.size() <= 0) {
            ToastUtils.show(this, "选择图片失败");
            return;
        }
        // Five slots match the five file parameters of uploadImages; paths after the fifth are
        // ignored. With 3 paths, slots 1 to 3 are filled and 4 and 5 stay null.
        File upload1 = null;
        File upload2 = null;
        File upload3 = null;
        File upload4 = null;
        File upload5 = null;


        if (paths.size() > 0) {
            String path1 = paths.get(0);
            Bitmap bitmap1 = BitmapCache.getInstance().decodeFile(path1);
            Date date1 = new Date();
            // Each copy is named after the current time in milliseconds inside the app's cache
            // path.
            String upload1Path = getAppConfig().cachePath + "/" + date1.getTime() + ".jpg";
            upload1 = BitmapCache.getInstance().saveBitmap(bitmap1, upload1Path);
        }
        if (paths.size() > 1) {
            String path2 = paths.get(1);
            Bitmap bitmap2 = BitmapCache.getInstance().decodeFile(path2);
            Date date2 = new Date();
            String upload2Path = getAppConfig().cachePath + "/" + date2.getTime() + ".jpg";
            upload2 = BitmapCache.getInstance().saveBitmap(bitmap2, upload2Path);
        }
        if (paths.size() > 2) {
            String path3 = paths.get(2);
            Bitmap bitmap3 = BitmapCache.getInstance().decodeFile(path3);
            Date date3 = new Date();
            String upload3Path = getAppConfig().cachePath + "/" + date3.getTime() + ".jpg";
            upload3 = BitmapCache.getInstance().saveBitmap(bitmap3, upload3Path);
        }
        if (paths.size() > 3) {
            String path4 = paths.get(3);
            Bitmap bitmap4 = BitmapCache.getInstance().decodeFile(path4);
            Date date4 = new Date();
            String upload4Path = getAppConfig().cachePath + "/" + date4.getTime() + ".jpg";
            upload4 = BitmapCache.getInstance().saveBitmap(bitmap4, upload4Path);
        }
        if (paths.size() > 4) {
            String path5 = paths.get(4);
            Bitmap bitmap5 = BitmapCache.getInstance().decodeFile(path5);
            Date date5 = new Date();
            String upload5Path = getAppConfig().cachePath + "/" + date5.getTime() + ".jpg";
            upload5 = BitmapCache.getInstance().saveBitmap(bitmap5, upload5Path);
        }

        if (!this.uploading) {
            // Only one upload runs at a time. The flag is cleared when request 34 succeeds, fails
            // or times out. While it is set, the files above are still written to the
            // cache but nothing is sent. Unused slots are passed as null.
            getAppConfig().serviceHelper.uploadImages(34, this, "", upload1, upload2, upload3, upload4, upload5, "100X100", loadingImageView, (AnimationDrawable) loadingImageView.getDrawable());
            this.uploading = true;
        }
    }

}
