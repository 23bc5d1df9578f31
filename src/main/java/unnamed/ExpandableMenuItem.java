/*
 * A menu item that either dispatches its command or opens a submenu beside itself. handleKey only
 * starts a press (notifyPressedStart). handleKeyEvent falls through to the superclass unless this
 * item is pressed or expanded; otherwise it acts by expanding, collapsing or dispatching
 * menuCommand through the screen. While expanded, keys reach the submenu first. paintContent
 * places the submenu and sets its posX/posY, which the pointer handlers subtract to reach submenu
 * coordinates.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Menu item supporting a submenu.
 */
public class ExpandableMenuItem extends IconItem {

    /**
     * Command for item selection.
     */
    protected final Command menuCommand;
    /**
     * Expandable item submenu.
     */
    private ItemGroup submenu;
    /**
     * <tt>true</tt> if this item is expandable (has submenu).
     */
    protected boolean expandable;
    /**
     * Arrow margin.
     */
    private int arrowMargin = 5;
    /**
     * Arrow offset (relative to layout).
     */
    private int arrowOffset;
    /**
     * Arrow height.
     */
    private int arrowHeight = 5;
    /**
     * <tt>true</tt> if this item is expanded (submenu is shown).
     */
    private boolean expanded;

    /**
     * Constructs <tt>ExpandableMenuItem</tt> object with given command.
     *
     * @param cmd the command.
     * @param parent the parent item.
     * @param style the style.
     */
    public ExpandableMenuItem(Command cmd, FieldItem parent, Style style) {
        super(null, cmd.getLabel(), null, style);
        appearanceMode = INTERACTIVE;
        menuCommand = cmd;
        this.parent = parent;
    }

	/**
	 * When expandable, the text is laid out in arrowMargin + paddingX less space and the width is
	 * added back for the arrow. With a margin of 12 and paddingX of 2, the text gets 14 px less and
	 * the content grows 14 px.
	 */
	protected void layoutContent(int firstLineWidth,
			int availWidth) {
		if (expandable) {
			firstLineWidth -= arrowMargin + paddingX;
			availWidth -= arrowMargin + paddingX;
		}
		super.layoutContent(firstLineWidth, availWidth);
		if (expandable) {
			contentWidth += arrowMargin + paddingX;
			// A taller arrow raises the content height. Otherwise the arrow is centred: content 20
			// px and arrow 14 px give arrowOffset 3.
			if (arrowHeight > contentHeight) {
				contentHeight = arrowHeight;
			} else {
				arrowOffset = (contentHeight - arrowHeight) / 2;
			}
		}
	}

    public void paintContent(int itemX, int itemY, int leftBorder, int rightBorder, Graphics g) {
        super.paintContent(itemX, itemY, leftBorder, rightBorder, g);
        if (expandable) {
            int x = rightBorder - arrowMargin;
            int y = itemY + arrowOffset;
            // Right-pointing triangle, arrowMargin wide and arrowHeight tall, ending at the right
            // border.
            g.fillTriangle(
                    x, y,
                    rightBorder, y + (arrowHeight / 2),
                    x, y + arrowHeight);
            if (expanded) {
                int subX;
                int subY = itemY;
                int clipX = g.getClipX();
                int clipWidth = g.getClipWidth();
                int clipY = g.getClipY() - 1;
                int clipHeight = g.getClipHeight();
                // The submenu may take up to two thirds of the clip width.
                int maxWidth = clipWidth * 2 / 3;
                int submenuWidth = submenu.getItemWidth(maxWidth, maxWidth);
                int submenuHeight = submenu.height;

                // The submenu goes right of the item if it fits. Otherwise it is aligned to the
                // clip's right edge if that still starts more than 10 px right of leftBorder, and
                // failing that it goes left of the item, no further left than clipX. Example with
                // clip 0–240, rightBorder 200, paddingX 2, width 100, leftBorder 20: 302 is not
                // below 240 and 140 > 30, so subX is 139.
                int submenuRight = rightBorder + paddingX;
                if (submenuRight + submenuWidth < clipX + clipWidth) {
                    subX = submenuRight;
                } else if (clipX + clipWidth - submenuWidth > leftBorder + 10) {
                    subX = clipX + clipWidth - submenuWidth - 1;
                } else {
                    subX = Math.max(leftBorder - submenuWidth, clipX);
                }
                // Because subY starts at itemY, an overflowing submenu is moved up to end at the
                // clip bottom, but never above clipY. Clip y 0 (clipY -1), clipHeight 320, itemY
                // 280 and height 100 give 219.
                if (subY + submenuHeight > clipY + clipHeight) {
                    subY -= itemY + submenuHeight - (clipY + clipHeight);
                    if (subY < clipY) {
                        subY = clipY;
                    }
                }

                submenu.posX = subX - leftBorder;
                submenu.posY = subY - itemY;
                submenu.setMaxHeight(clipHeight);
                submenu.paint(subX, subY, subX, subX + submenuWidth, g);
            }
        }
    }

    protected boolean handleKey(int keyCode, int gameAction) {
        boolean fireKey = getScreen().isFireKey(keyCode, gameAction);
        // While expanded every key is consumed. LEFT (except key 4) presses this item. Otherwise
        // the submenu gets the key first. If it leaves the key unhandled, a digit 1–9 presses the
        // matching submenu item (KEY_NUM3 gives index 2), which must be an ExpandableMenuItem; an
        // out-of-range digit or any other key presses this item.
        if (expanded) {
            if (gameAction == Canvas.LEFT && keyCode != Canvas.KEY_NUM4) {    // ignore 4
                notifyPressedStart();
            } else {
                submenu.keyInputActive = true;
                if (!submenu.handleKey(keyCode, gameAction)) {
                    if (keyCode >= Canvas.KEY_NUM1 && keyCode <= Canvas.KEY_NUM9) {
                        int n = keyCode - Canvas.KEY_NUM1;
                        if (n < submenu.size()) {
                            return ((ExpandableMenuItem) submenu.getItem(n)).notifyPressedStart();
                        }
                        notifyPressedStart();
                    } else {
                        notifyPressedStart();
                    }
                }
            }
            return true;
        }
        // Fire, or RIGHT not coming from key 6, starts a press on an expandable, non-plain item;
        // other keys go to the superclass.
        if (expandable && appearanceMode != PLAIN) {
            if (fireKey || (gameAction == Canvas.RIGHT && keyCode != Canvas.KEY_NUM6)) {
                return notifyPressedStart();
            }
        } else if (fireKey && appearanceMode != PLAIN) {
            return notifyPressedStart();
        }
        return super.handleKey(keyCode, gameAction);
    }

    protected boolean handleKeyEvent(int keyCode, int gameAction) {
        // Acts only on an item that handleKey pressed earlier or one already expanded.
        if (!pressed && !expanded) {
            return super.handleKeyEvent(keyCode, gameAction);
        }
        if (expanded) {
            if (gameAction == Canvas.LEFT && keyCode != Canvas.KEY_NUM4) {    // ignore 4
                setExpanded(false);
                notifyPressedEnd();
            } else if (!submenu.handleKeyEvent(keyCode, gameAction)) {
                if (keyCode >= Canvas.KEY_NUM1 && keyCode <= Canvas.KEY_NUM9) {
                    int n = keyCode - Canvas.KEY_NUM1;
                    if (n < submenu.size()) {
                        ExpandableMenuItem item = (ExpandableMenuItem) submenu.getItem(n);
                        if (item.appearanceMode != PLAIN) {
                            item.notifyPressedEnd();
                            item.handleKeyEvent(0, Canvas.FIRE);
                            return true;
                        }
                    }
                    return false;
                }
                if (gameAction == Canvas.UP || gameAction == Canvas.DOWN) {
                    return false;
                }
                setExpanded(false);
                notifyPressedEnd();
            }
            return true;
        }
        boolean fireKey = getScreen().isFireKey(keyCode, gameAction);
        // A released fire or RIGHT (not key 6) opens an expandable item. On a non-expandable item,
        // fire dispatches menuCommand through the screen.
        if (expandable && appearanceMode != PLAIN) {
            if (fireKey || (gameAction == Canvas.RIGHT && keyCode != Canvas.KEY_NUM6)) {
                notifyPressedEnd();
                setExpanded(true);
                return true;
            }
        } else if (fireKey && appearanceMode != PLAIN) {
            notifyPressedEnd();
            getScreen().dispatchCommand(menuCommand);
            return true;
        }
        return super.handleKeyEvent(keyCode, gameAction);
    }

    protected boolean handlePointerPressed(int x, int y) {
        if (expanded) {
            boolean handled = submenu.handlePointerPressed(x - submenu.posX, y - submenu.posY);
            // A press outside the submenu closes it and is consumed. A press inside that the
            // submenu ignores falls through to this item.
            if (!submenu.containsPoint(x - submenu.posX, y - submenu.posY)) {
                setExpanded(false);
                handled = true;
            }
            if (handled) {
                return true;
            }
        }
        return super.handlePointerPressed(x, y);
    }

    protected boolean handlePointerReleased(int x, int y) {
        if (expanded) {
            // While expanded, every release is consumed, and one the submenu does not handle
            // closes it.
            boolean handled = submenu.handlePointerReleased(x - submenu.posX, y - submenu.posY);
            if (!handled) {
                setExpanded(false);
                handled = true;
            }
            if (handled) {
                return true;
            }
        }
        return super.handlePointerReleased(x, y);
    }

    /**
     * Without a submenu the item stays closed.
     */
    protected void setExpanded(boolean value) {
        expanded = value && submenu != null;
        if (expanded) {
            submenu.onShow();
            submenu.focus(getStyle(), 0);
        } else {
            if (submenu != null) {
                submenu.collapse();
                submenu.setScrollOffset(0);
                submenu.setFocusIndex(0);
            }
        }
    }

    public void applyAttributes(Style style) {
        super.applyAttributes(style);
        // Arrow size follows the font height, using the default font when the style sets none; a
        // 14 px font gives a 14 px wide and tall arrow.
        if (font == null) {
            font = Font.getDefaultFont();
        }
        arrowMargin = font.getHeight();
        arrowHeight = arrowMargin;
    }

    public void updateAnimation(long now, RepaintArea state) {
        super.updateAnimation(now, state);
        if (expanded && visible) {
            submenu.updateAnimation(now, state);
        }
    }

    public void collapse() {
        // The submenu collapses its own state before this item closes, and then the superclass
        // collapses.
        if (expandable && submenu != null) {
            submenu.collapse();
            if (expanded) {
                setExpanded(false);
            }
        }
        super.collapse();
    }
}
