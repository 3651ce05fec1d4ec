package giftmodel;

/**
 * One gift banner of the call page's GiftLayout: who sent which gift (its picture), how many,
 * and how long the banner stays. displayedCount is the running total a merged banner shows.
 */
public class GiftItem implements Cloneable {
    public long stayTime;
    public int userId;
    public int giftId;
    public String imageUrl;
    public int giftType;
    public int count = 1;
    public int displayedCount;

    public GiftItem(long stayTime, int userId, int giftId, String imageUrl) {
        this.stayTime = stayTime;
        this.userId = userId;
        this.giftId = giftId;
        this.imageUrl = imageUrl;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
