package com.daldetec.maplibrary.bean;

/** A group's attendance place, edited on the map: like a punch range, a place, its address and its radius in metres. */
public class GroupLocationInfo extends PunchRangeInfo {

    private static final long serialVersionUID = 1L;
}
