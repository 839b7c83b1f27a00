/*
 * A mutable bean for one station in lists and route results; each setter stores its value as
 * given, with no checks, and each getter returns it unchanged. Until set, fields hold Java
 * defaults of zero, false or null. scale is stored apart from scaleX and scaleY, and setting one
 * never changes the others.
 */
package com.synera.tong.model;

import android.graphics.Point;

/**
 * A plain holder of display and position values, sorted by sortKey alone.
 */
public final class StationItem implements Comparable<StationItem> {

    /**
     * Null until setLocation is called.
     */
    private Point location;
    /**
     * The order field is public, so it can be set both directly and through setOrder.
     */
    public int order;
    private String label;
    private String subLabel;
    private String text;
    private String code;
    private String name;
    /**
     * index and order are separate values; setting one leaves the other alone.
     */
    private int index;
    private float scale; //缩放
    private float scaleX; //缩放X
    private float scaleY; //缩放Y
    private int level;
    private boolean highlighted; //高亮
    private int lineId;
    private int size;
    private int marginX;
    private int marginY;
    private float posX; //坐标X
    private float posY; //坐标Y
    /**
     * An Integer rather than an int, so an item whose key was never set holds null and cannot take
     * part in sorting.
     */
    private Integer sortKey;
    private boolean active; //激活
    /**
     * GestureImageView.result sets this for a middle station of a route where the line ridden into
     * it differs from the line ridden out.
     */
    private boolean transfer; //换乘站

    /**
     * Only sortKey is compared, so order, index and the other fields never affect sorting. sortKey
     * must be set on both objects before sorting, because a null Integer throws here. Equality is
     * still identity, since equals is not overridden, so two objects can compare as 0 without
     * being equal.
     */
    @Override
    public final int compareTo(StationItem other) {
        // 只根据Key比较
        return this.sortKey.compareTo(other.sortKey);
    }

    public final String getCode() {
        return code;
    }

    public final int getIndex() {
        return index;
    }

    public final int getOrder() {
        return order;
    }

    public final String getLabel() {
        return label;
    }

    public final String getSubLabel() {
        return subLabel;
    }

    public final String getText() {
        return text;
    }

    public final String getName() {
        return name;
    }

    public final float getScaleX() {
        return scaleX;
    }

    public final float getScaleY() {
        return scaleY;
    }

    public final int getLevel() {
        return level;
    }

    public final int getLineId() {
        return lineId;
    }

    public final int getSize() {
        return size;
    }

    public final int getMarginX() {
        return marginX;
    }

    public final int getMarginY() {
        return marginY;
    }

    public final float getPosX() {
        return posX;
    }

    public final float getPosY() {
        return posY;
    }

    public final Integer getSortKey() {
        return sortKey;
    }

    public final float getScale() {
        return scale;
    }

    public final boolean isActive() {
        return active;
    }

    public final boolean isTransfer() {
        return transfer;
    }

    /**
     * Called for every route item, so false is written explicitly for stations that are not
     * transfers.
     */
    public final void setTransfer(boolean transfer) {
        this.transfer = transfer;
    }

    public final boolean isHighlighted() {
        return highlighted;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    /**
     * Same effect as assigning the public order field directly.
     */
    public final void setOrder(int order) {
        this.order = order;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setSubLabel(String subLabel) {
        this.subLabel = subLabel;
    }

    public final void setText(String text) {
        this.text = text;
    }

    /**
     * GestureImageView builds its items with only the name set, so every other field of those
     * items keeps its default.
     */
    public final void setName(String name) {
        this.name = name;
    }

    public final void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public final void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setLineId(int lineId) {
        this.lineId = lineId;
    }

    public final void setSize(int size) {
        this.size = size;
    }

    public final void setMarginX(int marginX) {
        this.marginX = marginX;
    }

    public final void setMarginY(int marginY) {
        this.marginY = marginY;
    }

    public final void setPosX(float posX) {
        this.posX = posX;
    }

    public final void setPosY(float posY) {
        this.posY = posY;
    }

    /**
     * Accepts null, which makes a later compareTo on this item throw.
     */
    public final void setSortKey(Integer sortKey) {
        this.sortKey = sortKey;
    }

    public final void setScale(float scale) {
        this.scale = scale;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public final Point getLocation() {
        return location;
    }

    /**
     * The given Point is stored as is, and later changes to it show through getLocation.
     */
    public final void setLocation(Point location) {
        this.location = location;
    }
}
