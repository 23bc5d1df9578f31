/*
 * Lays out the options of a ChoiceGroup as one horizontal strip with an arrow zone on each side,
 * and shows only the part that fits. layout measures the children, picks the arrow width and
 * shifts scrollOffset so the selected child is visible. paintItems draws the strip at that offset,
 * clipped when it overflows, and then draws the arrows. navigate (left/right keys) and handlePress
 * (taps) move selectedIndex, uncheck the old child and push the new index to the ChoiceGroup.
 * selectedIndex and focusedChild are shared by all four methods, and layout needs to run before
 * painting or hit testing so the arrow positions are set.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ItemCarousel extends ItemGroupView {

    private int color;
    private int arrowWidth;
    private Image leftArrowImage;
    private int leftArrowY;
    private Image rightArrowImage;
    private int rightArrowY;
    /**
     * Sum of child widths plus one gap per child, compared with the visible width to decide on
     * clipping.
     */
    private int totalWidth;
    /**
     * Horizontal shift applied to every child; layout only ever sets it to zero or a negative
     * value, and it persists between layouts.
     */
    private int scrollOffset;
    private int selectedIndex;
    private int leftArrowX;
    /**
     * Right edge of the left-arrow tap zone used by handlePress.
     */
    private int leftZoneEnd;
    private int rightArrowX;

    public ItemCarousel() {
        arrowWidth = 10;
        scrollable = false;
    }

    /**
     * Sizes the item to the full lineWidth; its height is the tallest of the arrow images and the
     * children.
     */
    protected void layout(FieldItem fieldItem, int firstLineWidth, int lineWidth) {
        ItemGroup itemGroup = (ItemGroup) fieldItem;
        int selected = ((ChoiceGroup) itemGroup).getSelectedIndex();
        if (selected == -1) {
            selected = 0;
        }
        if (selected < itemGroup.size()) {
            itemGroup.focusChild(selected, itemGroup.getItem(selected), 0);
        }
        int maxHeight = 0;
        int maxWidth = 0;
        if (leftArrowImage != null) {
            maxWidth = leftArrowImage.getWidth();
            maxHeight = leftArrowImage.getHeight();
        }
        if (rightArrowImage != null && rightArrowImage.getWidth() > maxWidth) {
            maxWidth = rightArrowImage.getWidth();
        }
        if (rightArrowImage != null && rightArrowImage.getHeight() > maxHeight) {
            maxHeight = rightArrowImage.getHeight();
        }
        // With both images the arrow width becomes the wider one and may shrink below the default
        // 10; otherwise it only grows.
        if (rightArrowImage != null && leftArrowImage != null) {
            arrowWidth = maxWidth;
        } else {
            if (maxWidth > arrowWidth) {
                arrowWidth = maxWidth;
            }
        }
        // Reserves an arrow plus gap on each side: arrowWidth 10, gap 2 and lineWidth 200 give a
        // 176-wide content area and rightArrowX 190.
        int sideMargin = (arrowWidth + gap) << 1;
        leftArrowX = 0;
        leftZoneEnd = arrowWidth;
        rightArrowX = lineWidth - arrowWidth;
        int contentWidth = lineWidth - sideMargin;
        int runningWidth = 0;
        FieldItem[] children = itemGroup.getItems();
        for (int i = 0; i < children.length; i++) {
            FieldItem child = children[i];
            ((CheckableItem) child).hasIcon = false;
            int childHeight = child.getItemHeight(contentWidth, contentWidth);
            int childWidth = child.width;
            if (childHeight > maxHeight) {
                maxHeight = childHeight;
            }
            int before = runningWidth;
            runningWidth += childWidth + gap;
            // keep the selected child inside the visible content area
            if (i == selected) {
                // Example: contentWidth 100, gap 2, three 40-wide children, selection 2, offset 0:
                // before is 84 and runningWidth 126 exceeds 100, so the offset becomes -26 and the
                // child is drawn at 58.
                if (before + scrollOffset < 0) {
                    scrollOffset = -before;
                } else if (runningWidth + scrollOffset > contentWidth) {
                    scrollOffset = contentWidth - runningWidth;
                }
            }
        }
        totalWidth = runningWidth;
        height = maxHeight;
        width = contentWidth + sideMargin;
        // An empty group is painted as plain and does not take focus.
        if (children.length > 0) {
            appearanceMode = FieldItem.INTERACTIVE;
        } else {
            appearanceMode = FieldItem.PLAIN;
        }
        if (selected < children.length) {
            focusedChild = children[selected];
            selectedIndex = selected;
        }
        // Centers each arrow vertically: a 10-high image in a 30-high row goes at 10.
        if (leftArrowImage != null) {
            leftArrowY = (height - leftArrowImage.getHeight()) / 2;
        }
        if (rightArrowImage != null) {
            rightArrowY = (height - rightArrowImage.getHeight()) / 2;
        }
    }

    /**
     * Style strings 135 and 134 name the left and right arrow images; a load failure leaves that
     * image null, so the painted triangle is used instead.
     */
    protected void readParams(Style style) {
        super.readParams(style);
        String leftArrowResource = style.getString(135);
        if (leftArrowResource != null) {
            try {
                leftArrowImage = UiConstants.loadImage(leftArrowResource, this, true);
            } catch (IOException ex) {
            }
        }
        String rightArrowResource = style.getString(134);
        if (rightArrowResource != null) {
            try {
                rightArrowImage = UiConstants.loadImage(rightArrowResource, this, true);
            } catch (IOException ex) {
            }
        }
    }

    protected void paintItems(ItemGroup itemGroup, FieldItem[] children, int x, int y, int leftBorder, int rightBorder, int clipX, int clipY, int clipWidth, int clipHeight, Graphics graphics) {
        int contentStart = x + (arrowWidth + gap);
        int contentLeft = leftBorder + (arrowWidth + gap);
        int contentEnd = rightBorder - (arrowWidth + gap);
        boolean clipped = totalWidth > contentEnd - contentLeft;
        if (clipped) {
            graphics.clipRect(contentStart, clipY, contentEnd - contentStart, clipHeight);
        }
        int drawX = contentStart + scrollOffset;
        int focusedX = 0;
        int rowHeight = height;
        int drawOffsetY = 0;
        for (int i = 0; i < children.length; i++) {
            FieldItem child = children[i];
            if (child == focusedChild) {
                focusedX = drawX;
            } else {
                // Shorter children are centered vertically within the row height.
                int offsetY = (rowHeight - child.height) / 2;
                drawOffsetY = offsetY;
                child.paint(drawX, y + offsetY, drawX, drawX + child.width, graphics);
            }
            drawX += child.width + gap;
        }
        // the focused child is painted last so it stays on top
        if (focusedChild != null) {
            drawOffsetY = (rowHeight - focusedChild.height) / 2;
            // The focused child gets the whole content area as its borders, while the other
            // children get only their own width.
            focusedChild.paint(focusedX, y + drawOffsetY, contentLeft, contentEnd, graphics);
        }
        if (clipped) {
            graphics.setClip(clipX, clipY, clipWidth, clipHeight);
        }
        graphics.setColor(color);
        // The left arrow only appears when there is an earlier option, and the right arrow only
        // when there is a later one.
        if (selectedIndex > 0) {
            int arrowDrawX = x + leftArrowX;
            Image arrowImage = null;
            if (arrowImage == null) {
                arrowImage = leftArrowImage;
                drawOffsetY = leftArrowY;
            }
            if (arrowImage != null) {
                graphics.drawImage(arrowImage, arrowDrawX, y + drawOffsetY, Graphics.TOP | Graphics.LEFT);
            } else {
                // The fallback triangle has its tip at mid-height on the left edge; the right one
                // mirrors it.
                graphics.fillTriangle(arrowDrawX, y + (height / 2), arrowDrawX + arrowWidth, y, arrowDrawX + arrowWidth, y + height);
            }
        }
        if (selectedIndex < owner.size() - 1) {
            int arrowDrawX = x + rightArrowX;
            if (rightArrowImage != null) {
                graphics.drawImage(rightArrowImage, arrowDrawX, y + rightArrowY, Graphics.TOP | Graphics.LEFT);
            } else {
                graphics.fillTriangle(arrowDrawX + arrowWidth, y + (height / 2), arrowDrawX, y, arrowDrawX, y + height);
            }
        }
    }

    /**
     * Returns the newly selected child, or null when the key is not left/right or the selection is
     * already at that end.
     */
    protected FieldItem navigate(int keyCode, int gameAction) {
        ChoiceGroup itemGroup = (ChoiceGroup) owner;
        FieldItem[] children = owner.getItems();
        CheckableItem current = (CheckableItem) focusedChild;
        // With no focused child yet, the current ChoiceGroup selection becomes the starting point.
        if (current == null) {
            selectedIndex = itemGroup.getSelectedIndex();
            current = (CheckableItem) children[selectedIndex];
            focusedChild = current;
        }
        CheckableItem result = null;
        if (gameAction == Canvas.LEFT && selectedIndex > 0) {
            current.setChecked(false);
            selectedIndex--;
            result = (CheckableItem) children[selectedIndex];
            itemGroup.setSelectedIndex(selectedIndex, true);
            // The group is repainted here only when this view sits in a UiForm.
            if (getContext() instanceof UiForm) {
                itemGroup.repaint();
            }
        } else if (gameAction == Canvas.RIGHT && selectedIndex < children.length - 1) {
            current.setChecked(false);
            selectedIndex++;
            result = (CheckableItem) children[selectedIndex];
            itemGroup.setSelectedIndex(selectedIndex, true);
            if (getContext() instanceof UiForm) {
                itemGroup.repaint();
            }
        }
        return result;
    }

    /**
     * Any press inside the row height is consumed; a press above or below it returns false.
     */
    public boolean handlePress(int localX, int localY) {
        if (localY < 0 || localY > height) {
            return false;
        }

        FieldItem[] children = owner.getItems();
        // Only the left arrow zone moves back; a press anywhere else moves forward and wraps, so
        // with three options index 2 goes to 0.
        if (selectedIndex > 0 && localX >= leftArrowX && localX <= leftZoneEnd) {
            selectedIndex--;
        } else {
            selectedIndex++;
            if (selectedIndex >= children.length) {
                selectedIndex = 0;
            }
        }
        ((CheckableItem) focusedChild).setChecked(false);
        focusedChild = children[selectedIndex];
        ((ChoiceGroup) owner).setSelectedIndex(selectedIndex, true);
        owner.focusChild(selectedIndex, focusedChild, 0);
        return true;
    }

    protected void onEnter(Style style) {
        super.onEnter(style);
    }

    public void restoreState(Style style, int mode) {
        super.restoreState(style, mode);
    }

    /**
     * Only ChoiceGroup items are accepted; the style is not consulted.
     */
    protected boolean acceptsItem(FieldItem candidate, Style style) {
        return candidate instanceof ChoiceGroup;
    }
}
