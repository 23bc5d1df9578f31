/*
 * Keeps a list of checkable entries in exclusive, multiple, implicit or popup mode. Outside
 * multiple mode, selectedIndex records the single checked entry; in multiple mode only each item's
 * checked flag carries state. Key, pointer and command events all end in setSelectedIndex or
 * setItemSelected followed by notifyStateChanged, and implicit groups also dispatch a select
 * command to the screen. In popup mode, expanded true paints only headerItem, whose text follows
 * the selection; collapse saves the parent index and offsets and expand restores them, so the two
 * calls must alternate. layoutContent records the full content size before shrinking contentHeight
 * to the header, and updateSize and containsPoint use that saved size.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Selectable list of CheckableItem entries. choiceType 2 sets multiple, so each item is checked on
 * its own; 3 sets implicit; 4 makes the group foldable, with a header item that shows the current
 * choice.
 */
public class ChoiceGroup extends ItemGroup implements CommandHandler {
	
	 /**
	  * -1 means nothing is selected; multiple groups leave this at -1 unless a checked item is
	  * appended.
	  */
	 private int selectedIndex = -1;
	 private boolean multiple;
	 protected int choiceType;
	 private boolean implicit;
	 private Command selectCommand;
	 /**
	  * Static, so the first group to draw the icon fixes its colors for every group.
	  */
	 private static Image expandIcon;
	 private boolean foldable;
	 private int foregroundColor=0;
	 private int backgroundColor=0xffffff;
	 /**
	  * Exists only in popup mode, so each use of it is guarded by foldable.
	  */
	 private IconItem headerItem;
	 /**
	  * While foldable and true, only the header is painted and sized; when false, the whole list
	  * is drawn inside a rounded frame.
	  */
	 public boolean expanded;
	 private boolean wrapAround;
	 /**
	  * Parent focus index saved by collapse and given back to the parent by expand.
	  */
	 private int savedIndex;
	 /**
	  * Full content size recorded by layoutContent while the list is shown; the difference from
	  * the current size widens hit tests and shifts the view.
	  */
	 private int savedContentWidth;
	 private int savedContentHeight;
	 /**
	  * Content plus header, footer and visible title height, copied into viewY by collapse.
	  */
	 private int expandedHeight;
	 /**
	  * Set by handleKey for a key that opens nothing while the list is shown; the next
	  * handleKeyEvent clears it and calls expand.
	  */
	 private boolean pendingExpand;
	 /**
	  * Receives commands other than the select commands, forwarded by handleCommand.
	  */
	 private CommandHandler listener;
	 private boolean commandAdded;
	 /**
	  * Set when a press should act as FIRE; handlePointerReleased clears it and performs the
	  * action.
	  */
	 private boolean pointerArmed;
	 private int viewX;
	 private int viewY;
	 private Style previousLabelStyle;
	/**
	 * Offsets from before collapse replaced them with the selected item's box; expand writes them
	 * back.
	 */
	int savedOffsetY;
	int savedOffsetHeight;
	int savedOffsetX;
	int savedOffsetWidth;
	int longPressCount;
	/**
	 * Start of the current press, taken only when a context menu is set and a LongPressThread is
	 * started.
	 */
	long pressStartTime;
	long lastReleaseTime;
	/**
	 * Lets handlePointerReleased skip the tap action after a long press fired.
	 */
	boolean longPressFired;
	/** Entry opened by a long press, if any. */
	LongPressHandler contextMenu;

	

	 /**
	  * Starts with no entries and no images.
	  */
	 public ChoiceGroup(String label, int type, Style style) {
	  this(label, type, new String[0], (Image[])null, style, false);
	 }

	 /**
	  * createItems builds one item per text and throws when an image array of a different length
	  * is given.
	  */
	 public ChoiceGroup(String label, int type, String[] texts, Image[] images, Style style, boolean compact) {
	  this(label, type, createItems(texts, images, type, style), style, compact);
	 }

	 /**
	  * Mode flags are set before items are appended, so appendItemWithStyle already sees the popup
	  * or exclusive rules for the initial items.
	  */
	 public ChoiceGroup(String label, int choiceType, CheckableItem[] choices, Style style, boolean compact) {
	  super(label, false, style, -1);
	  this.longPressCount=0;
	  this.pressStartTime=0L;
	  this.lastReleaseTime=0L;
	  this.longPressFired=false;
	  // Exclusive sets no flag; single selection is tracked through selectedIndex alone.
	  if(choiceType != Choice.EXCLUSIVE) {
	   if(choiceType == Choice.MULTIPLE) {
	    this.multiple = true;
	   } else if(choiceType == Choice.POPUP) {
	    this.foldable = true;
	    // A popup group starts in the header-only state.
	    this.expanded = true;
	    this.headerItem = new IconItem((String)null, (Image)null, style);
	    this.headerItem.setAlignment(Graphics.RIGHT);
	    this.headerItem.parent = this;
	   } else {
	    if(choiceType != Choice.IMPLICIT) {
	     // Any type other than the four Choice constants is rejected.
	     throw new IllegalArgumentException();
	    }

	    this.implicit = true;
	    this.dirty = true;
	   }
	  }

	  this.choiceType = choiceType;
	  if(choices != null) {
	   for(int index = 0; index < choices.length; ++index) {
	    this.appendItem(choices[index]);
	   }
	  }

	 }

	 /**
	  * Each item gets the image at the same index, or null when no images are given; all items
	  * share the style and type.
	  */
	 protected static CheckableItem[] createItems(String[] texts, Image[] images, int type, Style style) {
	  if(images != null && images.length != texts.length) {
	   throw new IllegalArgumentException();
	  } else {
	   CheckableItem[] result = new CheckableItem[texts.length];

	   for(int index = 0; index < texts.length; ++index) {
	    Image image = null;
	    if(images != null) {
	     image = images[index];
	    }

	    result[index] = new CheckableItem(texts[index], image, type, style);
	   }

	   return result;
	  }
	 }

	 /**
	  * Drawn once and cached, so later calls return the same image whatever this group's colors
	  * are.
	  */
	 protected Image createIcon() {
	  if(expandIcon == null) {
	   expandIcon = Image.createImage(9, 12);
	   Graphics g = expandIcon.getGraphics();
	   g.setColor(backgroundColor);
	   g.fillRect(0, 0, 10, 13);
	   g.setColor(foregroundColor);
	   g.drawLine(0, 0, 9, 0);
	   g.drawLine(3, 3, 3, 9);
	   g.drawLine(4, 3, 4, 10);
	   g.drawLine(5, 3, 5, 9);
	   g.drawLine(2, 8, 6, 8);
	   g.drawLine(1, 7, 7, 7);
	  }

	  return expandIcon;
	 }

	 public String getItemString(int index) {
	  return ((CheckableItem)this.items.get(index)).getText();
	 }

	 public CheckableItem getItem(int index) {
	  return (CheckableItem)this.items.get(index);
	 }

	 public int appendLabel(String text, Image image, Style style) {
	  // The item is created with this group's choiceType so it renders in the matching mode.
	  return this.appendItemWithStyle(new CheckableItem(text, image, this.choiceType, style), style);
	 }

	 public int appendItem(CheckableItem item) {
	  return this.appendItemWithStyle(item, (Style)null);
	 }

	 /**
	  * Returns the new item's index; the style is applied after the item joins the list.
	  */
	 public int appendItemWithStyle(CheckableItem item, Style style) {
	  this.addItem(item);
	  if(style != null) {
	   item.applyAttributes(style);
	  }

	  int index = this.items.size() - 1;
		// In exclusive mode a checked item appended later takes over the selection and the older
		// one is unchecked, keeping at most one checked.
		if((this.choiceType == Choice.EXCLUSIVE)&& item.checked){
			if(selectedIndex!=-1){
				getItem(selectedIndex).setChecked(false);
			}
			selectedIndex=index;
		}
		// A popup group with no selection adopts its first item: appending "A" to an empty group
		// sets selectedIndex to 0 and the header to "A", without checking the item.
		if (foldable && expanded && this.selectedIndex == -1){
			this.headerItem.setText(item.getText());
			this.selectedIndex = 0;
		}

	  return index;
	 }

	 public void deleteAll() {
	  this.removeAllItems();
	  this.selectedIndex = -1;
	 }

	 /**
	  * Returns -1 for multiple or empty groups. Implicit groups report the focused item when one is
	  * focused, rather than the stored selection.
	  */
	 public int getSelectedIndex() {
	  return !this.multiple && this.items.size() != 0?(this.implicit && this.focusIndex != -1?this.focusIndex:this.selectedIndex):-1;
	 }

	 /**
	  * flags must be at least as long as the item list; entries past it are left untouched. In
	  * implicit groups the focused item counts as selected even when it is unchecked.
	  */
	 public int getSelectedFlags(boolean[] flags) {
	  if(flags.length < this.items.size()) {
	   throw new IllegalArgumentException();
	  } else {
	   // Works on an array snapshot of the item list.
	   CheckableItem[] all = (CheckableItem[])this.items.toArray(new CheckableItem[this.items.size()]);
	   int count = 0;

	   for(int index = 0; index < all.length; ++index) {
	    if(!all[index].checked && (!this.implicit || index != this.focusIndex)) {
	     flags[index] = false;
	    } else {
	     flags[index] = true;
	     ++count;
	    }
	   }

	   return count;
	  }
	 }

	 /**
	  * In multiple mode this toggles just the one item. Otherwise only selected=true has an effect:
	  * it unchecks the previous item and checks the new one, and index -1 clears the selection.
	  */
	 public void setSelectedIndex(int index, boolean selected) {
	  if(this.multiple) {
	   this.setItemSelected((CheckableItem)this.items.get(index), selected);
	  } else {
	   if(!selected) {
	    return;
	   }

	   // The old item is unchecked before the new one is checked, so at most one stays checked.
	   if(this.selectedIndex != -1) {
	    ((CheckableItem)this.items.get(this.selectedIndex)).setChecked(false);
	   }

	   if(index != -1) {
	    CheckableItem item = (CheckableItem)this.items.get(index);
	    item.setChecked(true);
	    // Focus moves at once only with a valid layout; otherwise the index waits in pendingIndex
	    // and dirty is set for the next layout.
	    if(this.attached) {
	     if(this.layoutValid) {
	      this.focusChild(index, item, 0);
	     } else {
	      this.dirty = true;
	      this.pendingIndex = index;
	     }
	    }

	    if(this.foldable) {
	     this.headerItem.setText(item.getText());
	    }
	   }

	   // Stored even for -1, which clears the selection.
	   this.selectedIndex = index;
	  }

	  // Invalidation is skipped when the layout is already invalid.
	  if(this.layoutValid) {
	   this.layoutValid = false;
	   this.invalidateLayout();
	  }

	 }

	 /**
	  * A null or empty array is ignored. Outside multiple mode only the first true flag matters, and
	  * if none is true, item 0 is selected.
	  */
	 public void setSelectedFlags(boolean[] flags) {
	  if(flags != null && flags.length != 0) {
	   if(flags.length < this.items.size()) {
	    throw new IllegalArgumentException();
	   } else {
	    if(!this.multiple) {
	     // Defaults to 0 when no flag is true.
	     int first = 0;

	     for(int index = 0; index < flags.length; ++index) {
	      if(flags[index]) {
	       first = index;
	       break;
	      }
	     }

	     // A first true flag past the last item also falls back to 0: with 3 items and flags
	     // [F,F,F,T], first is 3, so item 0 is selected.
	     if(first >= this.items.size()) {
	      first = 0;
	     }

	     this.setSelectedIndex(first, true);
	    } else {
	     // Each item takes the flag at its own index; extra flags are ignored.
	     CheckableItem[] all = (CheckableItem[])this.items.toArray(new CheckableItem[this.items.size()]);

	     for(int index = 0; index < all.length; ++index) {
	      this.setItemSelected(all[index], flags[index]);
	     }
	    }

	    if(this.layoutValid) {
	     this.layoutValid = false;
	     this.invalidateLayout();
	    }

	   }
	  }
	 }

	 protected void expandIfFoldable() {
	  if(this.foldable && !this.expanded) {
	   this.expand();
	  }

	 }

	 /**
	  * With a groupView the parent paints everything; otherwise the header-only state paints just
	  * the header, narrowed when wider than the space between the borders.
	  */
	 protected void paintContent(int x, int y, int leftBorder, int rightBorder, Graphics g) {
	  if(this.groupView != null) {
	   super.paintContent(x, y, leftBorder, rightBorder, g);
	  } else if(this.foldable && this.expanded) {
	   int available = rightBorder - leftBorder;
	   if(available < this.headerItem.width) {
	    this.headerItem.updateSize(available, available);
	   }

	   this.headerItem.paint(x, y, leftBorder, rightBorder, g);
	  } else if (foldable && !expanded) {
			// The frame height sums each element's height plus paddingY: two 20-pixel elements
			// with paddingY 2 give 44, and margin 4 makes the filled box 52 high starting 4 above
			// y.
			FieldItem[] elements = this.elements;
			int totalHeight = 0;
			int maxWidth = 0;
			int margin = 4;
			int arc = 10;

			for (int idx = 0; idx < elements.length; ++idx) {
				FieldItem element = elements[idx];
				totalHeight += element.height + paddingY;
				if (element.width > maxWidth) {
					maxWidth = element.width;
				}
			}

			g.setColor(backgroundColor);
			g.fillRoundRect(x - margin, y - margin, maxWidth + 2 * margin, totalHeight + 2 * margin, arc, arc);
			// drawRoundRect covers one pixel more than its width and height, so shrinking by one
			// makes the outline match the filled area.
			maxWidth = maxWidth - 1;
			totalHeight = totalHeight - 1;
			g.setColor(foregroundColor);
			g.drawRoundRect(x - margin, y - margin, maxWidth + 2 * margin, totalHeight + 2 * margin, arc, arc);
			int borderLines = 1;
			if (borderLines > 1) {
				for (int line = borderLines - 1; line > 0; --line) {
					g.drawRoundRect(x + line - margin, y + line - margin, maxWidth - 2 * line + 2 * margin,
							totalHeight - 2 * line + 2 * margin, arc, arc);
				}
			}

			super.paintContent(x, y, leftBorder, rightBorder, g);
		} else {
	    super.paintContent(x, y, leftBorder, rightBorder, g);
	   }
	 }

	 /**
	  * While the list is shown, the view is shifted by the gap between full and current content:
	  * saved height 120 and current 30 add 90 to viewY.
	  */
	 protected void updateSize(int firstLineWidth, int availWidth) {
	  super.updateSize(firstLineWidth, availWidth);
	  if(this.groupView != null) {
	   return;
	  } else {
	   if(this.foldable && !this.expanded) {
	    this.viewX += this.savedContentWidth - this.contentWidth;
	    this.viewY += this.savedContentHeight - this.contentHeight;
	   }

	  }
	 }

	 /**
	  * For popup groups, the icon is set on first layout, and contentHeight is replaced by the
	  * header height in both states after the full size is recorded.
	  */
	 protected void layoutContent(int firstLineWidth, int availWidth) {
	  super.layoutContent(firstLineWidth, availWidth);
	  if(this.groupView != null) {
	   return;
	  } else {
	   if(this.foldable) {
	    if(this.headerItem.icon == null) {
	     this.headerItem.setImage(this.createIcon());
	    }

	    if(this.expanded) {
	     // A header without text shows the first item's text.
	     if(this.headerItem.getText() == null && this.items.size() > 0) {
	      CheckableItem first = (CheckableItem)this.items.get(0);
	      this.headerItem.setText(first.getText());
	     }

	     if(!this.headerItem.layoutValid) {
	      // The group's top and bottom margins and both paddings and borders are added to both
	      // widths before the header is sized.
	      int insets = this.marginTop + this.paddingY + this.borderWidth + this.marginBottom + this.paddingY + this.borderWidth;
	      this.headerItem.updateSize(firstLineWidth + insets, availWidth + insets);
	     }

	     this.offsetY = -9999;
	    } else {
	     this.savedContentWidth = this.contentWidth;
	     this.savedContentHeight = this.contentHeight;
	    }

	    // Example: content 100, header 10 and footer 5 give 115; a visible 14-pixel title with
	    // paddingY 2 makes it 131.
	    this.expandedHeight = this.contentHeight + this.headerHeight + this.footerHeight;
	    if(!this.headerHidden && this.titleLabel != null) {
	     this.expandedHeight += this.titleLabel.height + this.paddingY;
	    }

	    this.contentHeight = this.headerItem.height;
	   }
	  }
	 }

	 protected String getTagName() {
	  return "choicegroup";
	 }

	 /**
	  * Clears layoutValid so the next layout recomputes the header-only size.
	  */
	 public void expand() {
	  this.expanded = true;
	  if(this.parent instanceof ItemGroup) {
	   ((ItemGroup)this.parent).restoreIndex(this.savedIndex);
	   this.offsetY = -9999;
	  }

	  this.offsetX = this.savedOffsetX;
	  this.offsetHeight = this.savedOffsetHeight;
	  this.offsetY = this.savedOffsetY;
	  this.offsetWidth = this.savedOffsetWidth;
	  this.layoutValid = false;
	 }

	 /**
	  * Does nothing unless the header-only state is showing; focus goes to the selected item, or
	  * -1 when none.
	  */
	 public void collapse() {
	  if(this.expanded) {
	   if(this.parent instanceof ItemGroup) {
	    this.savedIndex = ((ItemGroup)this.parent).saveIndex();
	   }

	   this.expanded = false;
	   this.setFocusIndex(this.selectedIndex);
	   if(this.selectedIndex != -1) {
	    // The offsets become the selected item's box, so that item is the region brought into
	    // view.
	    FieldItem selected = (FieldItem)this.items.get(this.selectedIndex);
	    this.savedOffsetX = this.offsetX;
	    this.savedOffsetHeight = this.offsetHeight;
	    this.savedOffsetY = this.offsetY;
	    this.savedOffsetWidth = this.offsetWidth;
	    this.offsetX = selected.posX;
	    this.offsetHeight = selected.height;
	    this.offsetY = selected.posY;
	    this.offsetWidth = selected.width;
	   }

	   this.layoutValid = false;
	   this.viewY = this.expandedHeight;
	  }
	 }

	 /**
	  * An empty group leaves all keys to ItemGroup.
	  */
	 protected boolean handleKey(int keyCode, int gameAction) {
	  if(this.items.size() == 0) {
	   return super.handleKey(keyCode, gameAction);
	  } else {
	   boolean commandKey = this.getScreen().isCommandKey(keyCode, gameAction);
	   boolean handled = false;
	   if(!this.foldable || !this.expanded) {
	    handled = super.handleKey(keyCode, gameAction);
	    // wrap the focus around the ends of the list
	    if(!handled && this.wrapAround && this.foldable && !this.expanded && this.items.size() > 1) {
	     int target = -1;
	     // Digit keys 8 and 2 that map to DOWN and UP are excluded so they reach the digit
	     // selection below instead of wrapping focus.
	     if(gameAction == Canvas.DOWN && keyCode != Canvas.KEY_NUM8) {
	      for(int index = 0; index < this.items.size(); ++index) {
	       // Wrapping skips items whose appearanceMode is PLAIN.
	       if(((FieldItem)this.items.get(index)).appearanceMode != PLAIN) {
	        target = index;
	        break;
	       }
	      }
	     } else if(gameAction == Canvas.UP && keyCode != Canvas.KEY_NUM2) {
	      for(int index = this.items.size() - 1; index >= 0; --index) {
	       if(((FieldItem)this.items.get(index)).appearanceMode != PLAIN) {
	        target = index;
	        break;
	       }
	      }
	     }

	     if(target != -1) {
	      this.setFocusIndex(target);
	      handled = true;
	     }
	    }
	   }

	   if(!handled) {
	    CheckableItem focused = (CheckableItem)this.focusedItem;
	    // In the header-only state a command key only reports a state change.
	    if(this.foldable && this.expanded && commandKey) {
	     this.notifyStateChanged();
	     return true;
	    }

	    if(!commandKey || focused == null) {
	     if(keyCode >= Canvas.KEY_NUM1 && keyCode <= Canvas.KEY_NUM9) {
	      // Keys 1 to 9 select by position: KEY_NUM3 gives index 2, ignored when that index is
	      // past the list or the item is PLAIN.
	      int index = keyCode - Canvas.KEY_NUM1;
	      if(index < this.items.size()) {
	       FieldItem item = this.getItem(index);
	       if((!this.foldable || !this.expanded) && item.appearanceMode != PLAIN) {
	        this.setSelectedIndex(index, true);
	        // After a digit pick a popup group returns to the header-only state.
	        if(this.foldable) {
	         this.expand();
	        }

	        if(this.implicit) {
	         UiScreen display = this.getScreen();
	         if(display != null) {
	          Command command = this.selectCommand;
	          if(command == null) {
	           // The shared ChoiceList command is used when this group has none of its own.
	           command = ChoiceList.selectCommand;
	          }

	          display.dispatchCommand(command);
	         }
	        }

	        this.notifyStateChanged();
	        return true;
	       }
	      }
	     }

	     // Any other unhandled key on an open popup list is consumed and closes the list on the
	     // next key event.
	     if(this.foldable && !this.expanded) {
	      this.pendingExpand = true;
	      return true;
	     }
	    } else {
	     // A command key with a focused item notifies that item rather than the group.
	     focused.notifyStateChanged();
	     return true;
	    }
	   }

	   return handled;
	  }
	 }

	 protected boolean handleKeyRepeated(int keyCode, int gameAction) {
	  // Repeated keys do nothing in the header-only state.
	  return !this.foldable || !this.expanded?super.handleKeyRepeated(keyCode, gameAction):false;
	 }

	 /**
	  * Every multiple-mode check change passes through here, so an override sees each one.
	  */
	 protected void setItemSelected(CheckableItem item, boolean selected) {
	  item.setChecked(selected);
	 }

	 /**
	  * A command key toggles the focused item in multiple mode, or selects it if unchecked
	  * otherwise; PLAIN items change state without notifying or dispatching.
	  */
	 protected boolean handleKeyEvent(int keyCode, int gameAction) {
	  if(this.getScreen().isCommandKey(keyCode, gameAction)) {
	   CheckableItem focused = (CheckableItem)this.focusedItem;
	   if(focused != null && (!this.foldable || !this.expanded)) {
	    boolean wasChecked = focused.checked;
	    if(this.multiple) {
	     this.setItemSelected(focused, !wasChecked);
	    } else if(!wasChecked) {
	     this.setSelectedIndex(this.focusIndex, true);
	    }

	    if(focused.appearanceMode != PLAIN) {
	     this.notifyStateChanged();
	     if(this.implicit) {
	      UiScreen display = this.getScreen();
	      if(display != null) {
	       Command command = this.selectCommand;
	       if(command == null) {
	        command = ChoiceList.selectCommand;
	       }

	       display.dispatchCommand(command);
	      }
	     }
	    }
	   }

	   // A popup group then switches state: from header-only it notifies and opens the list via
	   // collapse, otherwise expand returns to the header.
	   if(this.foldable) {
	    if(this.expanded) {
	     this.notifyStateChanged();
	     this.collapse();
	    } else {
	     this.expand();
	    }
	   }

	   return true;
	  } else if(this.pendingExpand) {
	   this.pendingExpand = false;
	   this.expand();
	   return true;
	  } else {
	   return super.handleKeyEvent(keyCode, gameAction);
	  }
	 }

	 /**
	  * Clears any drag or fling and starts long-press timing when a context menu is set.
	  */
	 protected boolean handlePointerPressed(int x, int y) {
	  TouchState touch = this.getScreen().getTouchState();
	  touch.dragging = false;
	  touch.flinging = false;
	  if(this.contextMenu != null) {
	   this.pressStartTime = System.currentTimeMillis();
	   this.longPressFired = false;
	   new LongPressThread(this).start();
	  }

	  int previousFocus = this.focusIndex;
	  boolean handled = super.handlePointerPressed(x, y);
	  int localY = y - (this.scrollOffset + this.contentY);
	  int localX = x - this.contentX;
	  // Armed when the press was handled or hits the focused item outside the header-only state,
	  // unless focus just changed while a groupView exists but is not shown.
	  boolean armed = !(!handled && (!this.hitsItem(localX, localY, this.focusedItem) || this.expanded) || previousFocus != this.focusIndex && this.groupView != null && !this.groupView.shown);
	  if(armed) {
	   this.pointerArmed = true;
	   handled |= this.handleKey(0, Canvas.FIRE);
	  }

	  return handled;
	 }

	 protected boolean handlePointerReleased(int x, int y) {
	  this.lastReleaseTime = System.currentTimeMillis();
	  this.dragOffset = 0;
	  // A vertical move over 15 pixels counts as a drag: the tap is dropped but the event is
	  // consumed.
	  if(Math.abs(y - this.pressY) > 15) {
	   this.tapPending = false;
	   return true;
	  }

	  // In the header-only state a release inside the group opens the list; outside, it is not
	  // handled.
	  if(this.foldable && this.expanded) {
	   if(this.containsPoint(x, y)) {
	    this.collapse();
	    return true;
	   }

	   return false;
	  }

	  if(this.pointerArmed) {
	   this.pointerArmed = false;
	   boolean tapHandled = this.groupView != null && this.groupView.handlePress(x - this.contentX, y - this.contentY);
	   if(!tapHandled) {
	    // Plain exclusive or implicit groups skip the FIRE action after a long press fired; popup
	    // and multiple groups always perform it.
	    if(!this.foldable && !this.multiple) {
	     if(!this.longPressFired) {
	      tapHandled = this.handleKeyEvent(0, Canvas.FIRE);
	     }
	    } else {
	     tapHandled = this.handleKeyEvent(0, Canvas.FIRE);
	    }
	   }

	   if(tapHandled) {
	    return true;
	   }
	  }

	  boolean released = super.handlePointerReleased(x, y);
	  // A release nobody handled on an open popup list closes it.
	  if(!released && this.foldable && !this.expanded) {
	   this.expand();
	   released = true;
	  }

	  return released;
	 }

	 public boolean containsPoint(int x, int y) {
	  if(this.foldable && !this.expanded) {
	   // The bounds grow by the gap between full and current content: height 30, contentHeight 20
	   // and saved 120 accept y up to 130.
	   if(y >= 0 && y <= this.height + (this.savedContentHeight - this.contentHeight) && x >= 0 && x <= this.width + (this.savedContentWidth - this.contentWidth)) {
	    return true;
	   }

	   return false;
	  }

	  return super.containsPoint(x, y);
	 }

	 /**
	  * The previous commandListener, unless it is this group, is kept in listener only once. From
	  * then on this group receives commands and forwards anything other than select commands to it.
	  */
	 public void setSelectCommand(Command command) {
	  // Outside multiple mode the shared and previous commands are removed first, so only the new
	  // one stays.
	  if(this.choiceType != Choice.MULTIPLE) {
	   this.removeCommand(ChoiceList.selectCommand);
	   if(this.selectCommand != null) {
	    this.removeCommand(this.selectCommand);
	   }
	  }

	  if(this.listener == null && this.commandHandler != this) {
	   this.listener = this.commandHandler;
	  }

	  this.addCommand(command);
	  this.selectCommand = command;
	  this.defaultCommand = command;
	  // From here on commands reach handleCommand, which forwards non-select ones to listener.
	  this.commandHandler = this;
	 }

	 /**
	  * For popup groups with the list shown, restyling switches back to the header-only state and
	  * invalidates the layout; the title takes the style's label style or the default one.
	  */
	 public void setStyle(Style style) {
	  if(this.foldable) {
	   boolean wasCollapsed = false;
	   if(this.expanded) {
	    this.headerItem.applyAttributes(style);
	   } else {
	    this.expanded = true;
	    wasCollapsed = true;
	   }

	   this.applyAttributes(style);
	   UiScreen display = this.getScreen();
	   if(display != null) {
	    display.itemUpdated(this);
	   }

	   Style labelStyle = null;
	   if(style != null) {
	    labelStyle = (Style)style.getProperty(3);
	   }

	   if(labelStyle == null) {
	    labelStyle = UiConstants.defaultLabelStyle;
	   }

	   if(this.titleLabel != null && labelStyle != null && this.titleLabel.style != labelStyle) {
	    this.titleLabel.applyAttributes(labelStyle);
	   }

	   if(wasCollapsed) {
	    this.invalidateLayout();
	   }
	  } else {
	   super.setStyle(style);
	  }
	 }

	 /**
	  * In the header-only state the focused variant of the group's style is applied to the header
	  * and the group, and the label's prior style is kept in previousLabelStyle; the return value
	  * is the style in place before.
	  */
	 protected Style focus(Style style, int direction) {
	  if(this.foldable && this.expanded) {
	   if(this.style != null && this.style.focused != null) {
	    style = this.style.focused;
	   }

	   Style previous = this.style;
	   this.headerItem.applyAttributes(style);
	   this.applyAttributes(style);
	   this.invalidateLayout();
	   if(this.titleLabel != null) {
	    Style labelStyle = (Style)style.getProperty(3);
	    if(labelStyle != null) {
	     this.previousLabelStyle = this.titleLabel.style;
	     this.titleLabel.applyAttributes(labelStyle);
	    }
	   }

	   return previous;
	  }

	  return super.focus(style, direction);
	 }

	 /**
	  * Popup groups whose header has no icon yet also read the icon name, colors and wrap flag
	  * from the style.
	  */
	 public void applyAttributes(Style style) {
	  super.applyAttributes(style);
	  if(this.foldable && this.headerItem != null) {
	   this.headerItem.applyAttributes(style);
	  }

	  if(this.foldable && this.headerItem.icon == null) {
	   String iconName = style.getString(13);
	   if(iconName != null) {
	    this.headerItem.loadImage(iconName);
	   }

	   Integer color = style.getInteger(14);
	   if(color != null) {
	    // Colors only take effect if the shared icon has not been drawn yet.
	    this.foregroundColor = color.intValue();
	   }

	   color = style.getInteger(15);
	   if(color != null) {
	    this.backgroundColor = color.intValue();
	   }

	   Boolean wrap = style.getBoolean(310);
	   if(wrap != null) {
	    this.wrapAround = wrap.booleanValue();
	   }

	   if(!this.commandAdded && this.choiceType == Choice.EXCLUSIVE && this.groupView == null) {
	    if(this.selectCommand != null) {
	     this.addCommand(this.selectCommand);
	    } else {
	     this.addCommand(ChoiceList.selectCommand);
	    }

	    this.commandAdded = true;
	   }
	  }

	  if(this.choiceType != Choice.MULTIPLE) {
	   // Exclusive groups without a groupView get the shared select command, rebuilt when the
	   // string table's label differs from its current one.
	   if(this.choiceType == Choice.EXCLUSIVE && this.groupView == null) {
	    String label = StringTable.getString(374);
	    if(label != ChoiceList.selectCommand.getLabel()) {
	     ChoiceList.selectCommand = new Command(label, Command.ITEM, 3);
	    }

	    this.addCommand(ChoiceList.selectCommand);
	   }

	  }

	  // Routes commands for this group to handleCommand.
	  this.commandHandler = this;
	 }

	 public void handleCommand(Command command, FieldItem source) {
	  // Commands from other sources are ignored.
	  if(source == this) {
	   this.handleCommand(command);
	  }

	 }

	 protected boolean handleCommand(Command command) {
	  // A select command selects the focused item and, in popup mode, switches state and
	  // relayouts.
	  if(command == ChoiceList.selectCommand || command == this.selectCommand) {
	   if(this.focusIndex != -1) {
	    this.setSelectedIndex(this.focusIndex, true);

	    if(this.foldable) {
	     if(this.expanded) {
	      this.collapse();
	     } else {
	      this.expand();
	     }

	     this.invalidateLayout();
	    }

	    // Returns false for implicit groups after a selection.
	    return !this.implicit;
	   }

	   // With no focused item, a select command only leaves the header-only state.
	   if(this.foldable && this.expanded) {
	    this.collapse();
	    return true;
	   }
	  } else if(this.listener != null) {
	   this.listener.handleCommand(command, this);
	   return true;
	  }

	  return super.handleCommand(command);
	 }

	 public void setListener(CommandHandler listener) {
	  this.listener = listener;
	 }
	 
	
	 private boolean hitsItem(int x, int y, FieldItem item) {
	  // Converts to item-local coordinates by subtracting the item's position.
	  return item != null && item.containsPoint(x - item.posX, y - item.posY);
	 }
}
