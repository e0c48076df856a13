/*
 * Drives the older article flow against the test backend: a housekeeper writes an article with a
 * cover and a content picture, previews it, saves it, and reopens it from the unpublished list.
 * Each screen is picked up with next() in the order the app opens it. Along the way the test
 * checks the backend's pictures and softArticles tables. Between the two sends, the cover's row is
 * removed and then restored, which exercises the refused send.
 */
package com.renreren.merchant.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.imageselectlib.ImageSelectorActivity;
import com.renreren.merchant.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import la.AdvertorialListFragment;

import static backend.StandInBackend.find;
import static backend.StandInBackend.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The older article screens: the housekeeper writes an article with pictures, finds it listed and opens it. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest extends StandInTest {

    @Test
    public void aHousekeeperWritesAnArticleWithACoverAndTwoPicturesThenOpensItFromTheUnpublishedList() throws Exception {
        OlderHousekeeperTest.twoPicturesOnTheDevice();
        HousekeeperTest.logInHousekeeper();
        AdvertorialManageActivity articles = Robolectric.buildActivity(AdvertorialManageActivity.class).setup().get();
        articles.writeAdvertorialTextView.performClick();
        AddAdvertorialActivity editor = next(AddAdvertorialActivity.class);
        editor.nextTextView.performClick();
        // Tapping next before any cover is chosen is refused with the cover toast, and the editor
        // stays open for the steps below.
        assertEquals("请选择封面图片", ShadowToast.getTextOfLatestToast());

        editor.coverImageView.performClick();
        OlderHousekeeperTest.choose(1);
        ProductEditorTest.back(editor, next(ImageSelectorActivity.class));
        // The title is entered only once the cover has a url and no upload is running. The cover's
        // file id is needed later to find its row in the pictures table.
        waitFor(() -> editor.article.getCoverUrl() != null && !editor.uploading);
        editor.titleEditText.setText("春日家政小贴士");
        editor.contentImgLayout.performClick();
        OlderHousekeeperTest.choose(1);
        ProductEditorTest.back(editor, next(ImageSelectorActivity.class));
        // Two children in the picture layout are expected before the text is written. The saved
        // row is later checked for two images in its first image list.
        waitFor(() -> editor.selectPicLayout.getChildCount() == 2);
        editor.contentDesEditText.setText("开窗通风，从清洁开始。");
        editor.nextTextView.performClick();

        AdvertorialDetailActivity preview = next(AdvertorialDetailActivity.class);
        assertEquals("春日家政小贴士", preview.titleTextView.getText().toString());
        // refused (the server has lost the cover): the draft stays open and is sent again
        JsonObject cover = find(backend.table("pictures"), "pigeonFileId", editor.article.getCoverFileId());
        backend.table("pictures").remove(cover);
        ShadowToast.reset();
        preview.nextTextView.performClick();
        waitFor(() -> "请选择封面图片".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(preview.isFinishing());
        backend.table("pictures").add(cover);
        preview.nextTextView.performClick();
        waitFor(preview::isFinishing);
        // The first softArticles row is the one just sent, saved with publish state "N". The list
        // below shows it in the second tab and leaves the first tab empty.
        JsonObject article = backend.table("softArticles").get(0).getAsJsonObject();
        assertEquals("N", str(article, "publishState"));
        assertEquals(2, article.getAsJsonArray("imageList").get(0).getAsJsonObject().getAsJsonArray("images").size());

        AdvertorialManageActivity list = next(AdvertorialManageActivity.class);
        AdvertorialListFragment unpublished = (AdvertorialListFragment) list.fragments.get(1);
        waitFor(() -> MerchantHomeTest.rows(unpublished.recyclerView).contains("春日家政小贴士"));
        assertTrue(((AdvertorialListFragment) list.fragments.get(0)).isEmptyList());
        unpublished.recyclerView.getChildAt(0).performClick();
        AdvertorialDetailActivity opened = next(AdvertorialDetailActivity.class);
        // The detail layout is checked once it holds three children: an image at index 1 and the
        // written text at the end of index 2.
        waitFor(() -> opened.advertorialDetailLinearLayout.getChildCount() == 3);
        assertEquals("春日家政小贴士", opened.titleTextView.getText().toString());
        assertTrue(opened.advertorialDetailLinearLayout.getChildAt(1) instanceof ImageView);
        assertTrue(((TextView) opened.advertorialDetailLinearLayout.getChildAt(2)).getText().toString().endsWith("开窗通风，从清洁开始。"));
        // Opened from the list, the detail screen hides its next button, unlike the preview
        // reached from the editor.
        assertEquals(View.INVISIBLE, opened.nextTextView.getVisibility());
    }
}
