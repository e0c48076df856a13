/*
 * Implements every method of OssUtil.OSSUploadHelperCallback with an empty body, so a caller can
 * extend it and override only the upload events it needs; any event not overridden, failures
 * included, is silently dropped.
 */
package com.renreren.merchant.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

import java.util.List;
import java.util.Map;

public class OssCallback implements OssUtil.OSSUploadHelperCallback {

    @Override
    public void onOssSuccess(Map<String, String> mapPath) {

    }

    @Override
    public void onOssSuccess(List<String> innerPath) {

    }

    @Override
    public void onOssSuccessben(List<OssAddBean> list) {

    }

    @Override
    public void onOssFailure(ClientException e, ServiceException ee) {

    }

    @Override
    public void onOssProgres(int num) {

    }


}
