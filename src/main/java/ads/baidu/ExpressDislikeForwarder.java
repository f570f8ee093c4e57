/*
 * Forwards Baidu express-ad dislike callbacks to the owning ExpressAdHandler; only an item click
 * acts, while window show and close do nothing.
 */
package ads.baidu;

import com.baidu.mobads.sdk.api.ExpressResponse;

public final class ExpressDislikeForwarder implements ExpressResponse.ExpressDislikeListener {
    public final ExpressAdHandler owner;

    public ExpressDislikeForwarder(ExpressAdHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onDislikeWindowShow() {
    }

    @Override
    public void onDislikeItemClick(String message) {
        // The ad is closed first, then the same fixed reason text is reported.
        this.owner.closeAd("百度智能优选dislike接口无关闭原因", null);
        this.owner.reportCloseReason("百度智能优选dislike接口无关闭原因");
    }

    @Override
    public void onDislikeWindowClose() {
    }
}
