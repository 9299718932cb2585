/*
 * A purchasable item that is also a list row. It holds server fields (id, sku, type, title, price,
 * detail) plus view-only state: an optional layout override and whether it opens or closes a
 * group. getBackground turns isFirst and isEnd into a white shape with rounded top and/or bottom
 * corners. Only the six server fields go through a Parcel.
 */
package com.sylenix.vpn.entity.main;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Parcel;
import android.os.Parcelable;

import com.calnemex.baselist.entity.BaseListEntity;
import com.calnemex.basemodule.utils.ResourceUtil;
import com.sylenix.vpn.R;

/**
 * 描述      商品
 */
public class GoodsEntity extends BaseListEntity implements Parcelable {

    public static final Creator<GoodsEntity> CREATOR = new Creator<GoodsEntity>() {
        @Override
        public GoodsEntity createFromParcel(Parcel source) {
            return new GoodsEntity(source);
        }

        @Override
        public GoodsEntity[] newArray(int size) {
            return new GoodsEntity[size];
        }
    };
    private int id;
    private String sku;
    private int type;
    private String title;
    private int price;
    private int detail;

    /**
     * Zero means unset; getItemLayoutId then falls back to item_goods.
     */
    private int itemLayoutId;
    private boolean isFirst;
    private boolean isEnd;

    public GoodsEntity(int id, String sku, int type, String title, int price, int detail) {
        this.id = id;
        this.sku = sku;
        this.type = type;
        this.title = title;
        this.price = price;
        this.detail = detail;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getPrice() {
        return price;
    }

    public float getPriceUsa() {
        // Price is in hundredths: 499 gives 4.99f, subject to normal float rounding.
        return price / 100f;
    }

    public int getDetail() {
        return detail;
    }

    public void setItemLayoutId(int itemLayoutId) {
        this.itemLayoutId = itemLayoutId;
    }

    public int getId() {
        return id;
    }

    public String getSku() {
        return sku;
    }

    @Override
    public int getItemLayoutId() {
        // A layout set through setItemLayoutId wins; 0 keeps the default row layout.
        return itemLayoutId == 0 ? R.layout.item_goods : itemLayoutId;
    }

    public Drawable getBackground() {
        // Both radii use the same h_5 dimension. A row that is both first and end is rounded on
        // all four corners, and a middle row on none.
        int topCorner = isFirst ? ResourceUtil.getDimen(R.dimen.h_5) : 0;
        int bottomCorner = isEnd ? ResourceUtil.getDimen(R.dimen.h_5) : 0;
        // RoundRectShape takes x and y radius pairs clockwise from top-left, so the first four
        // values round the top corners and the last four the bottom corners.
        float[] radii = {topCorner, topCorner, topCorner, topCorner, bottomCorner, bottomCorner, bottomCorner, bottomCorner};
        // Null inset and inner radii give a solid filled shape with no hole.
        RoundRectShape roundRectShape = new RoundRectShape(radii, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        shapeDrawable.getPaint().setColor(Color.WHITE);
        shapeDrawable.getPaint().setAntiAlias(true);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        // A new drawable is built on each call, so it reflects the current isFirst and isEnd.
        return shapeDrawable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.sku);
        dest.writeInt(this.type);
        dest.writeString(this.title);
        dest.writeInt(this.price);
        dest.writeInt(this.detail);
    }

    /**
     * Must read in the same order as writeToParcel: int, string, int, string, int, int.
     */
    protected GoodsEntity(Parcel in) {
        this.id = in.readInt();
        this.sku = in.readString();
        this.type = in.readInt();
        this.title = in.readString();
        this.price = in.readInt();
        this.detail = in.readInt();
    }
}
