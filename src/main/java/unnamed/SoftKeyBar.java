/*
 * Runs a two-soft-key command bar for a UiScreen. Each added command goes to one of three places:
 * back, cancel and exit types go to the right key, a lone other command goes to the left key, and
 * further commands go into a priority-ordered popup menu that the left key opens. handleKey and
 * handlePointerPressed only start the pressed look. handleKeyEvent and handlePointerReleased
 * dispatch the chosen command through screen.dispatchCommand, or open and close the menu. Any
 * change to the command set or to the expanded state clears layoutValid so layoutContent rebuilds
 * labels and positions. A tap in the bar's centre can also toggle a VirtualKeyboard popup drawn
 * above the bar.
 */
package unnamed;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SoftKeyBar extends FieldItem
{

    /**
     * Both soft key items are built around one placeholder ITEM command with an empty label and
     * priority 10000; their shown text is set later by the add, remove and layout code.
     */
    public SoftKeyBar(UiScreen view, Style style)
    {
        super(style);
        lastIndex = -1;
        // popupResult starts at 0, the drawKeyboard result that paintContent treats as no key
        // chosen.
        popupResult = 0;
        screen = view;
        commandStore = new ObjectArrayList();
        commandHandlers = new Hashtable();
        menuList = new ItemGroup(true, UiConstants.menuListStyle);
        if(menuList.style != null)
            menuList.applyAttributes(menuList.style);
        menuList.layout |= 0x400;
        menuList.screen = view;
        menuList.parent = this;
        Command command = new Command("", Command.ITEM, 10000);
        rightSoftKey = new ExpandableMenuItem(command, this, UiConstants.rightSoftKeyStyle);
        rightSoftKey.setAlignment(4);
        leftSoftKey = new ExpandableMenuItem(command, this, UiConstants.leftSoftKeyStyle);
        leftSoftKey.setAlignment(4);
    }

    public void addCommand(Command command)
    {
        // Falls back to UiConstants.commandStyle when no commandItemStyle has been set.
        if(commandItemStyle != null)
            addCommandWithStyle(command, commandItemStyle);
        else
            addCommandWithStyle(command, UiConstants.commandStyle);
    }

    public void addCommandWithStyle(Command command, Style style)
    {
        // A command already on a soft key or in the menu is ignored, so adding it twice does not
        // duplicate it.
        if(command != primaryCommand && command != rightCommand && command != extraCommand && !commandStore.contains(command))
        {
            ExpandableMenuItem item = new ExpandableMenuItem(command, this, style);
            commandHandlers.put(command, item);
            int type = command.getCommandType();
            int priority = command.getPriority();
            // Back, cancel and exit commands compete for the right key, and the smallest priority
            // number wins; a displaced command falls through and is placed like any other. For
            // example, with BACK priority 2 on the right key, adding CANCEL priority 1 puts CANCEL
            // there, and BACK then goes to the left key or into the menu.
            if(type == Command.BACK || type == Command.CANCEL || type == Command.EXIT)
            {
                if(rightCommand == null)
                {
                    rightCommand = command;
                    rightSoftKey.setImage(null);
                    rightSoftKey.setText(command.getLabel());
                    if(layoutValid)
                    {
                        layoutValid = false;
                        repaint();
                    }
                    return;
                }
                if(rightCommand.getPriority() > priority)
                {
                    Command replaced = rightCommand;
                    rightCommand = command;
                    rightSoftKey.setText(command.getLabel());
                    command = replaced;
                    item = (ExpandableMenuItem)commandHandlers.get(replaced);
                    replaced.getPriority();
                }
            }
            // A second ordinary command turns the single left-key command into a menu: the old
            // primary command becomes a menu row and the new one is inserted by priority. With no
            // primary command and an empty menu, the command goes straight onto the left key.
            if(primaryCommand != null)
            {
                ExpandableMenuItem primaryItem = (ExpandableMenuItem)commandHandlers.get(primaryCommand);
                commandStore.add(primaryCommand);
                menuList.addItem(primaryItem);
                primaryCommand = null;
            } else
            if(commandStore.size() == 0)
            {
                primaryCommand = command;
                leftSoftKey.setText(command.getLabel());
                if(layoutValid)
                {
                    layoutValid = false;
                    repaint();
                }
                return;
            }
            insertCommandItem(item);
            // Only a bar that has already been laid out needs this; clearing layoutValid marks its
            // layout for recalculation.
            if(layoutValid)
            {
                layoutValid = false;
                repaint();
            }
        }
    }

    public void removeCommand(Command command)
    {
        // The handler entry is removed first, so even a command not found below no longer counts
        // in hasCommand or getCommandCount.
        commandHandlers.remove(command);
        if(command == primaryCommand)
        {
            primaryCommand = null;
            if(layoutValid)
            {
                layoutValid = false;
                repaint();
            }
        }
        // To refill the right key, a left-key command moves over only when it is BACK or CANCEL,
        // and whenever a left-key command exists the method returns here. Otherwise the menu's
        // negative-type command with the smallest priority number is taken out of the menu and
        // shown on the right key.
        if(command == rightCommand)
        {
            int index = -1;
            rightCommand = null;
            if(primaryCommand != null)
            {
                if(primaryCommand.getCommandType() == Command.BACK || primaryCommand.getCommandType() == Command.CANCEL)
                {
                    rightCommand = primaryCommand;
                    rightSoftKey.setText(primaryCommand.getLabel());
                    primaryCommand = null;
                }
                if(layoutValid)
                {
                    layoutValid = false;
                    repaint();
                }
                return;
            }
            if((index = findBestCommandIndex(true)) != -1)
            {
                if(index == menuList.getFocusIndex())
                    menuList.setFocusIndex(-1);
                rightCommand = (Command)commandStore.removeAt(index);
                menuList.removeItem(index);
                rightSoftKey.setText(rightCommand.getLabel());
            }
        }
        // commandStore and menuList share indices, so the same position is removed from both.
        int position = commandStore.indexOf(command);
        if(position != -1)
        {
            if(position == menuList.getFocusIndex())
                menuList.setFocusIndex(-1);
            commandStore.removeAt(position);
            menuList.removeItem(position);
        }
        // A menu left with a single non-expandable entry collapses back onto the left key as the
        // primary command, the reverse of the promotion in addCommandWithStyle.
        if(commandStore.size() == 1 && !((ExpandableMenuItem)menuList.getItem(0)).expandable)
        {
            Command remaining = (Command)commandStore.removeAt(0);
            menuList.setFocusIndex(-1);
            menuList.removeItem(0);
            primaryCommand = remaining;
            leftSoftKey.setText(remaining.getLabel());
        }
        if(layoutValid)
        {
            layoutValid = false;
            repaint();
        }
    }

    /**
     * Returns the index in commandStore of the matching command with the smallest priority number,
     * taking the earliest on a tie, or -1 if none matches; the scan stops at the first null slot.
     * For example, with [OK 1, BACK 3, CANCEL 2] and negative true, the result is 2.
     */
    private int findBestCommandIndex(boolean negative)
    {
        Object commands[] = commandStore.toArray();
        int bestIndex = -1;
        int bestPriority = Integer.MAX_VALUE;
        for(int j = 0; j < commands.length; j++)
        {
            Command command = (Command)commands[j];
            if(command == null)
                return bestIndex;
            int type = command.getCommandType();
            // negative: BACK, CANCEL, STOP, EXIT; otherwise SCREEN, OK, ITEM
            if((negative && (type == Command.BACK || type == Command.CANCEL || type == Command.STOP || type == Command.EXIT) || !negative && (type == Command.OK || type == Command.ITEM || type == Command.SCREEN)) && command.getPriority() < bestPriority)
            {
                bestIndex = j;
                bestPriority = command.getPriority();
            }
        }

        return bestIndex;
    }

    protected void layoutContent(int firstLineWidth, int availWidth)
    {
        // While expanded, the menu is placed above the bar at a negative posY, sized to fit
        // between menuTop and the screen bottom, and the soft keys switch to the two menu-mode
        // labels.
        if(expanded)
        {
            int menuTop = screen.menuTop;
            int screenHeight = screen.screenHeight;
            topOffset = menuTop;
            menuList.setMaxHeight(screenHeight - menuTop);
            listWidth = screen.screenWidth;
            // Measured at full screen width; listWidth then takes the width the list actually
            // used.
            int menuHeight = menuList.getItemHeight(listWidth, listWidth);
            listWidth = menuList.contentWidth;
            int space = screenHeight - menuHeight - 1;
            // keep the popup menu below the top inset
            if(space < menuTop)
            {
                // For example, with screenHeight 320, menuTop 20 and a 310-pixel menu, space is 9,
                // so menuHeight drops by 11 to 299, and 320 - 299 - 1 equals menuTop.
                menuHeight -= menuTop - space;
            }
            menuList.posY = -menuHeight;
            menuList.posX = 0;
            // itemsScrollable means rows are scrolled out above and focus is not on the first row;
            // overflowing means rows run past the visible height and focus is not on the last.
            // Either one sets scrollHint.
            itemsScrollable = menuList.scrollOffset != 0 && menuList.focusIndex != 0;
            overflowing = menuList.scrollOffset + menuHeight > screenHeight - menuTop && menuList.focusIndex != commandStore.size() - 1;
            scrollHint = itemsScrollable || overflowing;
            IconItem leftKey = leftSoftKey;
            // With an image, the text is kept only in iconMode; without one, the plain label
            // string is shown.
            if(leftDefaultImage != null)
            {
                leftKey.setImage(leftDefaultImage);
                if(iconMode)
                    leftKey.setText(StringTable.getString(374));
                else
                    leftKey.setText(null);
            } else
            {
                leftKey.setImage(null);
                leftKey.setText(StringTable.getString(374));
            }
            IconItem rightKey = rightSoftKey;
            if(rightLabelImage != null)
            {
                rightKey.setImage(rightLabelImage);
                if(iconMode)
                    rightKey.setText(StringTable.getString(365));
                else
                    rightKey.setText(null);
            } else
            {
                rightKey.setText(StringTable.getString(365));
            }
        } else
        {
            // With no commands at all the bar takes no space, and the key positions below are left
            // unchanged.
            if(primaryCommand == null && rightCommand == null && commandStore.size() == 0)
            {
                contentWidth = 0;
                contentHeight = 0;
                return;
            }
            scrollHint = false;
            if(rightCommand != null)
            {
                ExpandableMenuItem item = (ExpandableMenuItem)commandHandlers.get(rightCommand);
                // The right key's text comes from the command's menu item, not from
                // command.getLabel directly.
                rightSoftKey.setText(item.getText());
            } else
            {
                rightSoftKey.setText(null);
            }
            rightSoftKey.setImage(null);
            if(commandStore.size() > 0)
            {
                IconItem leftKey = leftSoftKey;
                if(leftLabelImage != null)
                {
                    leftKey.setImage(leftLabelImage);
                    if(iconMode)
                        leftKey.setText(StringTable.getString(373));
                    else
                        leftKey.setText(null);
                } else
                {
                    leftKey.setImage(null);
                    leftKey.setText(StringTable.getString(373));
                }
            }
        }
        // Each key gets half the width, and the bar height is the taller of the two keys measured
        // at that width.
        int halfWidth = availWidth >> 1;
        rightSoftKey.posX = halfWidth;
        contentHeight = Math.max(leftSoftKey.getItemHeight(halfWidth, halfWidth), rightSoftKey.getItemHeight(halfWidth, halfWidth));
        // With both 0x10 and 0x20 set the key is centred vertically, with only 0x20 it sits at the
        // bottom, and otherwise at the top. Because - binds tighter than >>, a 30-pixel bar and a
        // 20-pixel key give posY 5.
        if((leftSoftKey.layout & 0x30) == 48)
            leftSoftKey.posY = contentHeight - leftSoftKey.contentHeight >> 1;
        else
        if((leftSoftKey.layout & 0x20) == 32)
            leftSoftKey.posY = contentHeight - leftSoftKey.contentHeight;
        else
            leftSoftKey.posY = 0;
        if((rightSoftKey.layout & 0x30) == 48)
            rightSoftKey.posY = contentHeight - rightSoftKey.contentHeight >> 1;
        else
        if((rightSoftKey.layout & 0x20) == 32)
            rightSoftKey.posY = contentHeight - rightSoftKey.contentHeight;
        else
            rightSoftKey.posY = 0;
        contentWidth = availWidth;
    }

    protected void paintContent(int x, int y, int leftBorder, int rightBorder, Graphics g)
    {
        if(expanded)
        {
            int clipX = g.getClipX();
            int clipY = g.getClipY();
            int clipWidth = g.getClipWidth();
            int clipHeight = g.getClipHeight();
            // The clip is narrowed to the screen area below topOffset while the menu is drawn at
            // its negative offset, then the caller's clip is restored.
            g.setClip(0, topOffset, screen.screenWidth, screen.screenHeight - topOffset);
            menuList.paint(x + menuList.posX, y + menuList.posY, x + menuList.posX, x + menuList.posX + listWidth, g);
            g.setClip(clipX, clipY, clipWidth, clipHeight);
            int middle = leftBorder + (rightBorder - leftBorder >> 1);
            leftSoftKey.paint(leftBorder, y + leftSoftKey.posY, leftBorder, middle, g);
            // The right key is drawn 3 pixels in from rightBorder, the same margin the pointer
            // handlers use for rightKeyStart.
            rightSoftKey.paint((rightBorder - rightSoftKey.width) - 3, y + rightSoftKey.posY, middle, rightBorder, g);
        } else
        {
            if(showPopup)
            {
                VirtualKeyboard.getInstance(style, keyboardColor);
                // A nonzero result is a chosen key: it is kept, focus moves through
                // ViewUtils.setItemFocus, and the canvas is repainted.
                int key = VirtualKeyboard.drawKeyboard(x, y, screen, g);
                popupResult = key;
                if(key != 0)
                {
                    popupResultCache = key;
                    ViewUtils.setItemFocus(screen, key);
                    ScreenManager.repaintCanvas(screen);
                }
            }
            if(showKeyboardHint)
                try
                {
                    // The image is loaded on every paint. Anchor 3 is HCENTER | VCENTER, which
                    // centres it on the screen's middle. An IOException just leaves the hint
                    // undrawn.
                    Image image = Image.createImage("/keyboard.png");
                    g.drawImage(image, screen.screenWidth / 2, y + 10, 3);
                }
                catch(IOException ignored) { }
            int middle = leftBorder + (rightBorder - leftBorder >> 1);
            // The left key is drawn only when it has menu rows to open or a command to fire, and
            // the right key only when a right command exists.
            if(menuList.size() > 0 || primaryCommand != null)
                leftSoftKey.paint(leftBorder, y + leftSoftKey.posY, leftBorder, middle, g);
            if(rightCommand != null)
                rightSoftKey.paint((rightBorder - rightSoftKey.width) - 3, y + rightSoftKey.posY, middle, rightBorder, g);
        }
    }

    protected String getTagName()
    {
        return "menubar";
    }

    protected void setExpanded(boolean open)
    {
        // Does nothing when the state already matches. Either change clears layoutValid, since
        // open == expanded is false at that point; opening also hides the keyboard popup and
        // focuses the first row.
        if(!open && expanded)
        {
            menuList.onHide();
            layoutValid = open == expanded;
            expanded = open;
        } else
        if(open && !expanded)
        {
            showPopup = false;
            layoutValid = open == expanded;
            expanded = open;
            menuList.setFocusIndex(0);
            menuList.onShow();
        }
    }

    protected boolean handleKey(int keyCode, int gameAction)
    {
        // Outside the menu this only starts a soft key's pressed look; the command itself fires in
        // handleKeyEvent. While expanded, every key is consumed.
        keyHandled = false;
        if(expanded)
        {
            if(isInLeftArea(keyCode, gameAction))
            {
                keyHandled = true;
                closeMenu();
                ExpandableMenuItem selected = (ExpandableMenuItem)menuList.focusedItem;
                selected.handleKey(0, Canvas.FIRE);
                return true;
            }
            if(isInRightArea(keyCode, gameAction))
            {
                keyHandled = true;
                closeMenu();
                menuList.handleKey(0, Canvas.LEFT);
                return true;
            }
            if(menuList.handleKey(keyCode, gameAction))
                layoutValid = false;
            else
            // keys '1'..'9' pick a menu entry directly
            if(keyCode >= Canvas.KEY_NUM1 && keyCode <= Canvas.KEY_NUM9)
            {
                // Key '1' maps to row 0, so '3' picks and fires the third row; rows beyond the
                // menu's size or in PLAIN appearance are ignored.
                int entryIndex = keyCode - Canvas.KEY_NUM1;
                if(entryIndex < menuList.size())
                {
                    ExpandableMenuItem entry = (ExpandableMenuItem)menuList.getItem(entryIndex);
                    if(entry.appearanceMode != PLAIN)
                    {
                        menuList.setFocusIndex(entryIndex);
                        return entry.handleKey(0, Canvas.FIRE);
                    }
                }
            }
            return true;
        }
        if(primaryCommand != null && screen.isLeftSoftKey(keyCode, gameAction) && leftSoftKey.appearanceMode != PLAIN)
        {
            keyHandled = true;
            closeMenu();
            leftSoftKey.notifyPressedStart();
            return true;
        }
        if(rightCommand != null && screen.isRightSoftKey(keyCode, gameAction) && rightSoftKey.appearanceMode != PLAIN)
        {
            keyHandled = true;
            closeMenu();
            rightSoftKey.notifyPressedStart();
            return true;
        }
        if(isInMenuArea(keyCode, gameAction))
        {
            keyHandled = true;
            ExpandableMenuItem item = getLeftSoftKey();
            if(item != null)
                item.notifyPressedStart();
            return true;
        } else
        {
            return false;
        }
    }

    private ExpandableMenuItem getLeftSoftKey()
    {
        return leftSoftKey;
    }

    private boolean isInMenuArea(int keyCode, int gameAction)
    {
        return screen.isLeftSoftKey(keyCode, gameAction);
    }

    private boolean isInRightArea(int keyCode, int gameAction)
    {
        return screen.isRightSoftKey(keyCode, gameAction);
    }

    private boolean isInLeftArea(int keyCode, int gameAction)
    {
        return screen.isLeftSoftKey(keyCode, gameAction);
    }

    public static void closeMenu()
    {
    }

    protected boolean handleKeyEvent(int keyCode, int gameAction)
    {
        // Here the left or right command is dispatched to the screen, or the menu is opened when
        // the left key leads to menu rows.
        if(expanded)
        {
            if(isInLeftArea(keyCode, gameAction))
            {
                keyHandled = true;
                ExpandableMenuItem selected = (ExpandableMenuItem)menuList.focusedItem;
                return selected.handleKeyEvent(0, Canvas.FIRE);
            }
            if(isInRightArea(keyCode, gameAction))
            {
                keyHandled = true;
                int oldFocusIndex = menuList.getFocusIndex();
                // The menu closes when the list does not use the LEFT key or when using it moved
                // focus; it stays open only if the list consumed LEFT without moving focus.
                if(!menuList.handleKeyEvent(0, Canvas.LEFT) || oldFocusIndex != menuList.getFocusIndex())
                    setExpanded(false);
                return true;
            }
            if(menuList.handleKeyEvent(keyCode, gameAction))
                layoutValid = false;
            else
            // keys '1'..'9' pick a menu entry directly
            if(keyCode >= Canvas.KEY_NUM1 && keyCode <= Canvas.KEY_NUM9)
            {
                int entryIndex = keyCode - Canvas.KEY_NUM1;
                if(entryIndex < menuList.size())
                {
                    ExpandableMenuItem entry = (ExpandableMenuItem)menuList.getItem(entryIndex);
                    if(entry.appearanceMode != PLAIN)
                    {
                        menuList.setFocusIndex(entryIndex);
                        return entry.handleKeyEvent(0, Canvas.FIRE);
                    }
                }
            }
            return true;
        }
        if(primaryCommand != null && screen.isLeftSoftKey(keyCode, gameAction) && leftSoftKey.appearanceMode != PLAIN)
        {
            keyHandled = true;
            leftSoftKey.notifyPressedEnd();
            screen.dispatchCommand(primaryCommand);
            return true;
        }
        if(rightCommand != null && screen.isRightSoftKey(keyCode, gameAction) && rightSoftKey.appearanceMode != PLAIN)
        {
            keyHandled = true;
            rightSoftKey.notifyPressedEnd();
            screen.dispatchCommand(rightCommand);
            return true;
        }
        if(isInMenuArea(keyCode, gameAction))
        {
            keyHandled = true;
            ExpandableMenuItem item = getLeftSoftKey();
            if(item != null)
                item.notifyPressedEnd();
            // Opening needs at least one menu row; otherwise the key falls through to the
            // superclass.
            if(commandStore.size() > 0)
            {
                setExpanded(true);
                return true;
            }
        }
        return super.handleKeyEvent(keyCode, gameAction);
    }

    protected boolean handlePointerPressed(int x, int y)
    {
        // leftKeyEnd is the left key's right edge. rightKeyStart is the right key's left edge, using
        // the same 3-pixel margin as painting.
        int leftKeyEnd = leftSoftKey.posX + leftSoftKey.contentWidth;
        int rightKeyStart = screen.screenWidth - rightSoftKey.width - 3;
        // A positive y is inside the bar; any other y lies above it, in the expanded menu or the
        // keyboard popup.
        if(y > 0)
        {
            ExpandableMenuItem item = null;
            // A band 24 pixels either side of the screen centre toggles the popup; on a 240-pixel
            // screen that is x from 97 to 143.
            if(x < screen.screenWidth / 2 + 24 && x > screen.screenWidth / 2 - 24)
            {
                if(showKeyboardHint)
                    showPopup = !showPopup;
            } else
            if(x > rightKeyStart)
                item = rightSoftKey;
            else
            if(x < leftKeyEnd)
                item = leftSoftKey;
            if(item != null)
                item.notifyPressedStart();
            return true;
        }
        if(expanded)
        {
            // posY is negative, so this converts bar coordinates into menu coordinates.
            int menuY = y - menuList.posY;
            menuList.handlePointerPressed(x - menuList.posX, menuY);
            return true;
        }
        if(showPopup && y < 0)
            return VirtualKeyboard.onPointerPressed(x, Math.abs(y), screen);
        else
            return false;
    }

    protected boolean handlePointerDragged(int x, int y)
    {
        if(showPopup && y < 0)
        {
            VirtualKeyboard.onPointerDragged(x, -y, screen);
            return true;
        } else
        {
            return false;
        }
    }

    protected boolean handlePointerReleased(int x, int y)
    {
        int leftKeyEnd = leftSoftKey.posX + leftSoftKey.contentWidth;
        int rightKeyStart = screen.screenWidth - rightSoftKey.width - 3;
        if(y > 0)
        {
            ExpandableMenuItem item = null;
            // The press in this band already toggled the popup, so the release is not handled.
            if(x < screen.screenWidth / 2 + 24 && x > screen.screenWidth / 2 - 24)
                return false;
            if(x > rightKeyStart)
                item = rightSoftKey;
            else
            if(x < leftKeyEnd)
                item = leftSoftKey;
            if(item != null)
                item.notifyPressedEnd();
            boolean onLeft = x < leftKeyEnd;
            boolean onRight = x > rightKeyStart;
            if(expanded)
            {
                if(onLeft)
                {
                    setExpanded(false);
                    // Menu row indices match commandStore indices, so the selected row's command
                    // is fired; with no row selected nothing is.
                    if(menuList.focusIndex != -1)
                        screen.dispatchCommand((Command)commandStore.elementAt(menuList.focusIndex));
                } else
                if(onRight)
                    setExpanded(false);
            } else
            if(primaryCommand != null && x < leftKeyEnd && leftSoftKey.appearanceMode != PLAIN)
                screen.dispatchCommand(primaryCommand);
            else
            if(rightCommand != null && x > rightKeyStart && rightSoftKey.appearanceMode != PLAIN)
                screen.dispatchCommand(rightCommand);
            else
            if(commandStore.size() > 0 && onLeft)
                setExpanded(true);
            return true;
        }
        if(expanded)
        {
            int menuY = y - menuList.posY;
            // A release the menu does not handle closes it.
            if(!menuList.handlePointerReleased(x - menuList.posX, menuY))
                setExpanded(false);
            return true;
        }
        if(showPopup && y < 0)
            return VirtualKeyboard.onPointerReleased(x, Math.abs(y), screen);
        else
            return false;
    }

    public void applyAttributes(Style style)
    {
        // Default colour passed to VirtualKeyboard.getInstance in paintContent, assigned before
        // the superclass applies the style.
        keyboardColor = 0x2c62a2;
        super.applyAttributes(style);
    }

    public void updateAnimation(long now, RepaintArea state)
    {
        super.updateAnimation(now, state);
        // The menu is animated only while it is open.
        if(expanded)
            menuList.updateAnimation(now, state);
        if(leftSoftKey != null)
            leftSoftKey.updateAnimation(now, state);
        if(rightSoftKey != null)
            rightSoftKey.updateAnimation(now, state);
    }

    private void insertCommandItem(ExpandableMenuItem item)
    {
        // Keeps commandStore, and menuList with it, in ascending priority number. A new command
        // goes before the first one with a larger number, so equal priorities keep insertion
        // order: inserting 3 into [1, 3, 5] gives [1, 3, 3, 5] with the new one at index 2.
        // Returns early if the command is met before its slot.
        if(item == null)
            return;
        Command command = item.menuCommand;
        int priority = command.getPriority();
        if(commandStore.size() != 0)
        {
            Command commands[] = (Command[])commandStore.toArray(new Command[commandStore.size()]);
            boolean inserted = false;
            for(int j = 0; j < commands.length; j++)
            {
                Command existing = commands[j];
                if(command == existing)
                    return;
                if(existing.getPriority() > priority)
                {
                    commandStore.insertAt(j, command);
                    menuList.insertItem(j, item);
                    inserted = true;
                    break;
                }
            }

            if(!inserted)
            {
                commandStore.add(command);
                menuList.addItem(item);
            }
        } else
        {
            commandStore.add(command);
            menuList.addItem(item);
        }
    }

    public int measureHeight(int firstLineWidth, int availWidth)
    {
        // Both widths passed to getItemHeight are firstLineWidth; availWidth is not used.
        return getItemHeight(firstLineWidth, firstLineWidth);
    }

    public int getCommandCount()
    {
        // Counts every added command, including those on the soft keys, not just the menu rows.
        return commandHandlers.size();
    }

    public Style getCommandItemStyle()
    {
        return commandItemStyle;
    }

    public boolean hasCommand(Command command)
    {
        return commandHandlers != null && commandHandlers.get(command) != null;
    }

    private int lastIndex;
    /**
     * Commands of the menu rows, index for index with menuList's items; pointer release relies on
     * this to map a focused row to its command.
     */
    protected final ObjectArrayList commandStore;
    private final ItemGroup menuList;
    /**
     * True while the popup menu is open; within this class it changes only through setExpanded.
     */
    protected boolean expanded;
    /**
     * Command the left soft key fires directly when it does not open the menu.
     */
    private Command primaryCommand;
    private final ExpandableMenuItem leftSoftKey;
    /**
     * Command on the right soft key, taken from back, cancel or exit commands, or from stop
     * commands when refilled from the menu.
     */
    private Command rightCommand;
    private final ExpandableMenuItem rightSoftKey;
    private Command extraCommand;
    /**
     * Screen y of the menu's top inset, used as the clip top while the menu is painted.
     */
    private int topOffset;
    private int listWidth;
    protected boolean keyHandled;
    protected boolean overflowing;
    protected boolean itemsScrollable;
    protected boolean scrollHint;
    protected Image leftLabelImage;
    protected boolean iconMode;
    protected Image leftDefaultImage;
    protected Image rightLabelImage;
    /**
     * Maps each added Command to the ExpandableMenuItem built for it.
     */
    protected final Hashtable commandHandlers;
    protected Style commandItemStyle;
    private int keyboardColor;
    /**
     * Whether the VirtualKeyboard is drawn and receives pointer events above the bar.
     */
    public boolean showPopup;
    public boolean showKeyboardHint;
    private int popupResult;
    private int popupResultCache;
}
