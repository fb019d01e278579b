// Stand-in for MagicIndicator's PositionData (see MagicIndicator.java): where a title sits in the strip.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * Only the horizontal edges are kept; the library's PositionData also holds top, bottom and
 * content bounds.
 */
public class PositionData {
    public int mLeft;
    public int mRight;
}
