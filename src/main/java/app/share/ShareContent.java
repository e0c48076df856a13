/*
 * Plain mutable holder for a title, text, URL and image URL, each null until set. Both popups'
 * applyContent methods copy these four values into ShareSDK share parameters.
 */
package app.share;

public class ShareContent {

    public String title;

    public String text;

    public String url;

    public String imageUrl;


    public String getImageUrl() {
        return imageUrl;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
