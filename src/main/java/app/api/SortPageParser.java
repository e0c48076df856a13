/*
 * Builds a SortPageData from the category page's JSON, walking it with org.json and mapping single
 * objects with Gson. Data is returned only when state is ok and pageData exists. The banner list
 * comes from bigAdvImgList. Each child of header.cat_nav is paired by position with its sortImgN
 * and sortImgCurN images. A JSONException anywhere is printed and the result becomes null.
 */
package app.api;

import com.renreren.merchant.bean.template.Data;
import com.renreren.merchant.bean.template.Header;
import com.renreren.merchant.bean.template.SortData;
import com.renreren.merchant.bean.template.SortItem;
import com.renreren.merchant.bean.template.SortPageData;

import java.util.ArrayList;
import java.util.List;

import c3.JsonMapperProvider;
import util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Description: 专门用于解析 分类所特有的 json
 */

public class SortPageParser {

    /**
     * Returns null for a missing, empty or non-ok state, a missing pageData, or a JSONException.
     * Otherwise it returns a SortPageData whose lists may both be unset when header, cat_nav or
     * bigAdvImgList is missing.
     */
    public static SortPageData parseSortPage(String jsonStr) {

        // Gson throws unchecked exceptions on bad input, and the JSONException handler below does
        // not catch them.
        com.google.gson.Gson gsonHelper = JsonMapperProvider.get();

        try {

            JSONObject jsonObject = new JSONObject(jsonStr);

            if (jsonObject.has("state")) {

                String state = jsonObject.optString("state");

                if (!StringUtils.isEmpty(state)) {

                    if (state.equals("ok")) {

                        if (jsonObject.has("pageData")) {

                            SortPageData sortPageData = new SortPageData();

                            // optJSONObject returns null when pageData is not an object; the has
                            // call below would then throw NullPointerException, which is not
                            // caught.
                            JSONObject pageDataObj = jsonObject.optJSONObject("pageData");

                            if (pageDataObj.has("header")) {

                                // getString on an object-valued key returns that object's JSON
                                // text, which Gson then maps onto Header.
                                Header mHeader = gsonHelper.fromJson(pageDataObj.getString("header"), Header.class);

                                if (mHeader != null) {

                                    if (mHeader.getCat_nav() != null) {

                                        SortItem catNav = mHeader.getCat_nav();

                                        List<Data> bigAdvImgList = new ArrayList<>();

                                        if (pageDataObj.has("bigAdvImgList")) {

                                            // getJSONArray throws when the value is not an array,
                                            // so the whole parse returns null. An empty array
                                            // still sets an empty banner list.
                                            JSONArray children1 = pageDataObj.getJSONArray("bigAdvImgList");

                                            if (children1 != null && children1.length() > 0) {

                                                for (int i = 0; i < children1.length(); i++) {

                                                    JSONObject jsonObject1 = children1.getJSONObject(i);

                                                    Data data = new Data();

                                                    // Each of linkTo, description and imgUrl is copied
                                                    // only when present; a missing key leaves that Data
                                                    // field at its default.
                                                    if (jsonObject1.has("linkTo")) {

                                                        data.setLinkTo(jsonObject1.getString("linkTo"));
                                                    }

                                                    if (jsonObject1.has("description")) {

                                                        data.setDescription(jsonObject1.getString("description"));
                                                    }

                                                    if (jsonObject1.has("imgUrl")) {
                                                        data.setImgUrl(jsonObject1.getString("imgUrl"));
                                                    }

                                                    bigAdvImgList.add(data);
                                                }
                                            }

                                            sortPageData.setBigAdvImgList(bigAdvImgList);


                                            // Children are read only inside the bigAdvImgList
                                            // branch, so a page without that key gets no
                                            // sortDataList even when cat_nav has children.
                                            List<SortItem> children = catNav.getChildren();

                                            if (children != null && children.size() > 0) {

                                                List<SortData> sortDataList = new ArrayList<>();

                                                for (int i = 0; i < children.size(); i++) {

                                                    SortItem sortItem = children.get(i);

                                                    // A null child is skipped but still uses up its
                                                    // index: with children A, null, C, child C reads
                                                    // sortImg2 and sortImgCur2.
                                                    if (sortItem != null) {

                                                        SortData sortData = new SortData();
                                                        sortData.sortItem = sortItem;

                                                        // A missing sortImg or sortImgCur key leaves that
                                                        // image null on the SortData.
                                                        if (pageDataObj.has("sortImg" + i)) {
                                                            sortData.imageData = gsonHelper.fromJson(pageDataObj.getString("sortImg" + i), Data.class);
                                                        }
                                                        if (pageDataObj.has("sortImgCur" + i)) {
                                                            sortData.selectedImageData = gsonHelper.fromJson(pageDataObj.getString("sortImgCur" + i), Data.class);
                                                        }

                                                        sortDataList.add(sortData);
                                                    }
                                                }

                                                sortPageData.setSortDataList(sortDataList);
                                            }
                                        }
                                    }
                                }

                                return sortPageData;
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
