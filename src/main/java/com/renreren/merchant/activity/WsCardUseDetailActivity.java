/*
 * Shows the details of one coupon for the logged-in merchant and lets the merchant redeem it.
 * initData reads the card number passed by the lookup screen and calls queryCard, which sends
 * queryCardDetail with request id 151. onSuccess fills the text fields from the reply and derives
 * a status label from five string flags, showing the redeem button only for a usable, unused
 * coupon. Tapping the button asks for confirmation and sends useCard with request id 152. A
 * successful redemption runs queryCard again so the status shown is refreshed. The querying flag
 * is set before each request and cleared in the reply handlers, so only one request runs at a
 * time. A rejected detail reply closes the screen.
 */
package com.renreren.merchant.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.Response;
import com.renreren.merchant.bean.order.CardDetailData;
import com.renreren.merchant.bean.order.CardDetailItemData;
import com.renreren.merchant.bean.person.Login;

import util.DateUtils;
import f4.StatusBarHelper;
import util.StringUtils;

import qa.StatusBarUtils;

import callback.ResponseCallback;

import config.AppConstants;

import toast.ToastUtils;

public class WsCardUseDetailActivity extends RenreRenBaseActivity implements View.OnClickListener, ResponseCallback {	
	
	public Login user;
	public String merchantId;
	/**
	 * Starts as the intent extra and is replaced by the server's card number after each accepted
	 * detail reply; both queryCard and useCard send this field.
	 */
	public String cardNumber;

	public ImageView loadingImage;
	
	public RelativeLayout toolbarLayout;
	
	public ImageView backImageView;
	public TextView titleTextView;
	public TextView merchantNameTextView;
	public TextView cardBatchNameTextView;
	public TextView cardNumTextView;
	public TextView amountTextView;
	public TextView effectTimeTextView;
	public TextView curStateTextView;
	public TextView useButton;

	/**
	 * Raw strings from the last detail reply; the five is* flags are compared with "true", so any
	 * other non-empty value counts as false.
	 */
	public String merchantName;
	public String cardBatchName;
	public String amount;
	public String effectBegin;
	public String effectEnd;
	public String isActivated;
	public String isFrozen;
	public String isCanceled;
	public String isUsed;
	public String isExpired;
	
	public int statusBarHeight;
	public StatusBarHelper statusBarHelper;
	
	/**
	 * True while a detail or redemption request is in flight; queryCard and the confirm button
	 * skip sending while it is set.
	 */
	public boolean querying = false;

	@Override
	public void onTimeout(int requestId) {
		ToastUtils.show(WsCardUseDetailActivity.this, "连接超时");
		querying = false;
	}

	@Override
	public void onSuccess(int requestId, retrofit2.Response rawResponse, Object data) {
        // Detail reply: unlike the lookup screen, every rejection here shows a toast and finishes,
        // because there is nothing to display.
        if (requestId == 151) {
        	CardDetailData cardDetailData = (CardDetailData) data;
        	if (cardDetailData != null) {
        		String code = cardDetailData.getCode();
        		if (!StringUtils.isEmpty(code) && "0".equals(code)) {
        			CardDetailItemData detailData = cardDetailData.getData();
        			if (detailData != null) {
        				// This local is the coupon's owning shop and hides the field holding the
        				// logged-in merchant's id, which is still what requests send.
        				String merchantId = detailData.getMerchantId();//得到所属店铺的id
        				if (!StringUtils.isEmpty(merchantId)) {
        					if (isInActivityList(merchantId, AppConstants.ACTIVITY_MERCHANT_IDS)) {
        						merchantName = detailData.getMerchantName();//得到所属店铺的名称
        		        		// An empty value blanks its field, so a refresh after redemption
        		        		// never leaves text from an earlier reply.
        		        		if (!StringUtils.isEmpty(merchantName)) {
        		        			merchantNameTextView.setText(merchantName);
        		        		} else {
        		        			merchantNameTextView.setText("");
        		        		}
        		        		cardBatchName = detailData.getCardBatchName();//得到卡批次名称
        		        		if (!StringUtils.isEmpty(cardBatchName)) {
        		        			cardBatchNameTextView.setText(cardBatchName);
        		        		} else {
        		        			cardBatchNameTextView.setText("");
        		        		}
        		        		cardNumber = detailData.getCardNumber();//得到卡券编号
        		        		if (!StringUtils.isEmpty(cardNumber)) {
        		        			cardNumTextView.setText(cardNumber);
        		        		} else {
        		        			cardNumTextView.setText("");
        		        		}
        		        		amount = detailData.getAmount();//得到卡券金额
        		        		if (!StringUtils.isEmpty(amount)) {
        		        			amountTextView.setText(amount);
        		        		} else {
        		        			amountTextView.setText("");
        		        		}
        		        		effectBegin = detailData.getEffectedBegin();//得到有效期开始时间
        		        		effectEnd = detailData.getEffectedEnd();//得到有效期结束时间
        		        		// Both bounds are needed to show the period; each goes through
        		        		// formatDate and the result reads yyyy.MM.dd-yyyy.MM.dd, while a
        		        		// non-numeric value throws NumberFormatException out of this
        		        		// handler.
        		        		if (!StringUtils.isEmpty(effectBegin) && !StringUtils.isEmpty(effectEnd)) {
        		        			effectTimeTextView.setText(formatDate(effectBegin) + "-" + formatDate(effectEnd));
        		        		} else {
        		            		effectTimeTextView.setText("");
        		            	}
        		        		isActivated = detailData.getIsActivated();//是否激活
        		        		isFrozen = detailData.getIsFrozen();//是否冻结
        		        		isExpired = detailData.getIsExpire();//是否过期
        		        		isUsed = detailData.getIsUsed();//是否已使用
        		        		isCanceled = detailData.getIsCanceled();//是否作废
        		        		// If any of the five flags is empty, the coupon shows 异常 without a
        		        		// button. Otherwise checks go in order: not activated, frozen,
        		        		// expired, used, canceled. Only a coupon that passes all of them
        		        		// shows 未使用 with the button. E.g. activated true, frozen false,
        		        		// expired true gives 已过期 even if used is also true.
        		        		if(!StringUtils.isEmpty(isActivated) && !StringUtils.isEmpty(isFrozen) && !StringUtils.isEmpty(isExpired) && !StringUtils.isEmpty(isUsed) && !StringUtils.isEmpty(isCanceled)) {
        		        			//已经激活
        		        			if("true".equals(isActivated)) {
        		        				//已经冻结
        		        				if("true".equals(isFrozen)) {
        		        					curStateTextView.setText("已冻结");
        		        					curStateTextView.setTextColor(getResources().getColor(R.color.selected_seat_text_color));
        		        					useButton.setClickable(false);
        		        					useButton.setVisibility(View.GONE);
        		        				}else {
        			        				if("true".equals(isExpired)) {
        			        					
        			        					curStateTextView.setText("已过期");
        			        					curStateTextView.setTextColor(getResources().getColor(R.color.selected_seat_text_color));
        			        					useButton.setClickable(false);
        			        					useButton.setVisibility(View.GONE);
        			        				}else {
        			        					if("true".equals(isUsed)) {
        			        						curStateTextView.setText("已使用");
        			        						curStateTextView.setTextColor(getResources().getColor(R.color.good_price));
        			        						useButton.setClickable(false);
        			        						useButton.setVisibility(View.GONE);
        			        					} else {
        			        						if("true".equals(isCanceled)) {
        			        							curStateTextView.setText("已作废");
        			        							curStateTextView.setTextColor(getResources().getColor(R.color.selected_seat_text_color));
            		        							useButton.setClickable(false);
            		        							useButton.setVisibility(View.GONE);
            		        						}else {
            		        							curStateTextView.setText("未使用");
            			        						curStateTextView.setTextColor(getResources().getColor(R.color.chat_bg_color));
            			        						useButton.setClickable(true);
            			        						useButton.setVisibility(View.VISIBLE);
            			        						// The click listener is attached only in this
            			        						// branch; in every other state the button is hidden
            			        						// and made unclickable.
            			        						useButton.setOnClickListener(this);
            		        						}
        			        					}
        			        				}
        		        				}
        		        				
        		        			}else {
        			        			curStateTextView.setText("未激活");
        			        			curStateTextView.setTextColor(getResources().getColor(R.color.good_price));
        			        			useButton.setClickable(false);
        			        			useButton.setVisibility(View.GONE);
        			        		}
        		        		}else {
        		        			curStateTextView.setText("异常");
    			        			curStateTextView.setTextColor(getResources().getColor(R.color.good_price));
    			        			useButton.setClickable(false);
    			        			useButton.setVisibility(View.GONE);
        		        		}
        		        		
        		        		// Cleared here as well as on every rejection branch below, so a
        		        		// later refresh is not blocked.
        		        		querying = false;		        					
        					}
        					else{
            					ToastUtils.show(WsCardUseDetailActivity.this, "非活动店铺卡券");
            					querying = false;
            					finish();
            				}
        				} else {
        					ToastUtils.show(WsCardUseDetailActivity.this, "活动店铺不存在");
        					querying = false;
        					finish();
        				}
        			}else{
    					ToastUtils.show(WsCardUseDetailActivity.this, "优惠券不存在");
    					querying = false;
    					finish();
    				}
        		} else {
        			// A missing or non-zero code shows the server's message if there is one,
        			// otherwise the coupon-not-found toast, and then closes the screen.
        			String errorMessage = cardDetailData.getMsg();
        			if (!StringUtils.isEmpty(errorMessage)) {
        				ToastUtils.show(WsCardUseDetailActivity.this, errorMessage);
        			} else {
        				ToastUtils.show(WsCardUseDetailActivity.this, "优惠券不存在");
        			}
        			querying = false;
					finish();
        		}
        	} else {
        		ToastUtils.show(WsCardUseDetailActivity.this, "优惠券不存在");
        		querying = false;
				finish();
        	}   	
        } else if (requestId == 152) {
        	Response response = (Response) data;
        	if (response != null) {
        		String code = response.getCode();
        		if (!StringUtils.isEmpty(code) && "0".equals(code)) {
					ToastUtils.show(WsCardUseDetailActivity.this, "核销成功");
	        		querying = false;
					queryCard();
        		} else {
        			// A failed redemption keeps the screen open with the same details, so the
        			// merchant can try again.
        			String errorMessage = response.getMsg();
        			if (!StringUtils.isEmpty(errorMessage)) {
        				ToastUtils.show(WsCardUseDetailActivity.this, errorMessage);
        			} else {
        				ToastUtils.show(WsCardUseDetailActivity.this, "核销失败");
        			}
        			querying = false;
        		}
        	}        	
    	}	
	}
	
	@Override
	public void initData() {
		super.initData();
		
		//判断用户是否存在
		user = getSession().loginUser;
		if (user != null) {
			statusBarHelper = new StatusBarHelper(this);
			statusBarHeight = statusBarHelper.getStatusBarHeight();
			titleTextView.setText("云购卡券详情");
			
			merchantId = user.getMerchantId();
			applyStatusBarMargin();
			
			// The extra may be missing; queryCard then shows a query-error toast and closes the
			// screen.
			cardNumber = getIntent().getStringExtra("cardNumber");
			queryCard();
		} else {
			ToastUtils.showLong(WsCardUseDetailActivity.this, "请先登录");
			finish();
		}
	}

	@Override
	public void onError(int requestId, final int statusCode) {
		ToastUtils.show(WsCardUseDetailActivity.this, "连接失败");
		querying = false;
	}
	
	@Override
	public void initViews() {
		setContentView(R.layout.activity_wscard_use_detail);
		
		loadingImage = (ImageView) findViewById(R.id.loadingImg);
		
		toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
		
		backImageView = (ImageView) findViewById(R.id.backImageView);
		backImageView.setOnClickListener(this);

		titleTextView = (TextView) this.findViewById(R.id.titleTextView);
		merchantNameTextView = (TextView) findViewById(R.id.merchantNameTextView);
		cardBatchNameTextView = (TextView) findViewById(R.id.cardBatchNameTextView);
		cardNumTextView = (TextView) findViewById(R.id.cardNumTextView);
		amountTextView = (TextView) findViewById(R.id.amountTv);
		effectTimeTextView = (TextView) findViewById(R.id.effectTimeTv);
		curStateTextView = (TextView) findViewById(R.id.curStateTv);
		useButton = (TextView) findViewById(R.id.useButton);
	}
	
	/**
	 * An empty cardNumber is treated as an error and closes the screen; an empty merchantId or a
	 * request already in flight makes the method return without doing anything.
	 */
	public final void queryCard(){
		if(!StringUtils.isEmpty(cardNumber)) {
			if (!StringUtils.isEmpty(merchantId) && !querying) {
				querying = true;
				getSession().serviceHelper.queryCardDetail(151, merchantId, cardNumber, WsCardUseDetailActivity.this, loadingImage, (AnimationDrawable) loadingImage.getDrawable());
			}
		}else {
			ToastUtils.show(WsCardUseDetailActivity.this, "优惠券查询异常");
			finish();
		}
	}
	
	/**
	 * Parses the string as a long and formats it with the pattern yyyy.MM.dd through DateUtils;
	 * input that is not numeric throws NumberFormatException.
	 */
	public final String formatDate(String date) {
		return DateUtils.format("yyyy.MM.dd", Long.parseLong(date));
	}
	
	/**
	 * Paints the status bar white, repaints it black when getStatusBarMode returns 0, and moves
	 * the toolbar down by statusBarHeight; it needs statusBarHeight and toolbarLayout set
	 * beforehand.
	 */
	public final void applyStatusBarMargin() {
		
		StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(255, 255, 255, 255), statusBarHeight);
		
		int shouldChangeTopBarLight = StatusBarUtils.getStatusBarMode(this);
		if (0 == shouldChangeTopBarLight) {
			StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(255, 0, 0, 0), statusBarHeight);
		}
		
		//标题栏顶部留出状态栏高度
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();				
		layoutParams.setMargins(0, statusBarHeight, 0, 0);			
		toolbarLayout.setLayoutParams(layoutParams);
	}
	
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.backImageView) {
			finish();
		} else if (viewId == R.id.useButton) {
			// The redemption is sent only from the positive button, which checks merchantId and
			// querying again, so repeated confirmations send a single request; the negative button
			// only closes the dialog.
			new AlertDialog.Builder(this).setMessage("确定核销该优惠券？")
			.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (!StringUtils.isEmpty(merchantId) && !querying) {
						querying = true;
						getSession().serviceHelper.useCard(152, merchantId, cardNumber, WsCardUseDetailActivity.this, loadingImage, (AnimationDrawable) loadingImage.getDrawable());
					}
				}
			}).setNegativeButton(R.string.cancle2, null).create()
			.show();
		}
	}
	
	/**
	 * Uses the same exact, untrimmed match against the comma-separated list as the lookup screen,
	 * so both screens accept the same shops; an empty merchantId gives false.
	 */
	public final boolean isInActivityList(String merchantId, String merchantActivityIds) {
		boolean isInList = false;
		
		if (!StringUtils.isEmpty(merchantId)) {		
			if (merchantActivityIds.contains(","))
			{
				String[] merchantIds = null;
				merchantIds = merchantActivityIds.split(",");
				if ((null != merchantIds) && (merchantIds.length > 0)) {
					for(int i = 0; i < merchantIds.length; i++) {
						if (merchantId.equals(merchantIds[i])) {
							isInList = true;
							break;
						}
					}
				}
			} else {
				if (merchantActivityIds.equals(merchantId)) {
					isInList = true;
				} else {
					isInList = false;
				}
			}			
		}
		
		return isInList;
	}
	
}
