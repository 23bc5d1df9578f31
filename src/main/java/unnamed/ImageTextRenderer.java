/*
 * Lays out and draws text from one glyph-strip image, with one character code per character of
 * text. The constructor maps each code to its glyph offset and advance, and splits lines only at
 * FORCE_BREAK. relayout and relayoutReverse re-wrap at breakCode characters by marking them
 * WORD_WRAP in glyphWidths. draw walks glyphWidths and starts a new row at each negative mark. It
 * reads lineWidths in the order the last layout for that alignment left them.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ImageTextRenderer {

  private final Image glyphImage;

  /**
   * Left edge of each character's glyph inside glyphImage. draw shifts the image left by this
   * amount so that only that glyph shows in the clip.
   */
  private final short[] glyphOffsets;

  /**
   * For each character, holds its advance, or 0 for a code of -1, which is not drawn, or one of
   * the negative marks FORCE_BREAK or WORD_WRAP that end a row.
   */
  private final byte[] glyphWidths;

  private final int glyphHeight;

  public int lineSpacing;

  /**
   * Character code at which wrapping may happen. Its advance is also subtracted when a wrap drops
   * the break character.
   */
  private final int breakCode;

  private int totalHeight;

  private int maxLineWidth;

  private int lineCount;

  /**
   * Pixel width of each row. Rows are numbered from the start of the text by layoutLines and
   * relayout, and from the end by relayoutReverse. The array grows by 10 whenever the next row
   * index reaches its length.
   */
  private short[] lineWidths;

  /**
   * Holds one code per character of text. -1 means the character gets no glyph, and FORCE_BREAK
   * means a hard line break.
   */
  private final int[] charCodes;

  private final byte[] charAdvances;

  private int alignment;

  public static int defaultAlignment = Graphics.HCENTER;

  public static final int WORD_WRAP = -3;

  public static final int FORCE_BREAK = -2;

  public String text;

  /**
   * Text split only at FORCE_BREAK, one string per hard line. Wrapping never changes it.
   */
  public String[] lines;

  public ImageTextRenderer(Image glyphImage, int[] charSequence,
                           short[] letterPositions, byte[] charAdvances, int glyphHeight, int breakCode,
                           int lineSpacing, String text, int alignment) {
    this.text = text;
    this.glyphImage = glyphImage;
    this.charCodes = charSequence;
    this.charAdvances = charAdvances;
    this.breakCode = breakCode;
    lineWidths = new short[20];
    this.lineSpacing = lineSpacing;
    glyphOffsets = new short[charSequence.length];
    glyphWidths = new byte[charSequence.length];

    this.alignment = alignment;

    this.glyphHeight = glyphHeight;

    boolean rightAligned = this.alignment == Graphics.RIGHT;

    layoutLines(letterPositions);
    // draw reads centered and right-aligned lines from the end of the text, so they are numbered
    // from the end here too, without wrapping.
    if (rightAligned || this.alignment == Graphics.HCENTER) {
      relayoutReverse(Short.MAX_VALUE, Short.MAX_VALUE, lineSpacing, alignment);
    }
  }

  /**
   * Walks charCodes once. A FORCE_BREAK closes the row, storing its width and the text before it
   * in lines. Any other code other than -1 takes its glyph offset and advance. The substring
   * indexes assume text and charCodes line up one to one.
   */
  private void layoutLines(short[] letterPositions) {
    short stringWidth = 0;
    short longestStringWidth = 0;
    short numberOfLines = 0;
    short delta;
    int charCode;
    ObjectArrayList stringList = new ObjectArrayList();
    int subStringStart = 0;

    for (int i = 0; i < charCodes.length; i++) {
      charCode = charCodes[i];
      if (charCode != -1) {
        if (charCode == FORCE_BREAK) {
          if (stringWidth > longestStringWidth) {
            longestStringWidth = stringWidth;
          }
          this.lineWidths[numberOfLines] = stringWidth;
          stringList.add(text.substring(subStringStart, i));
          subStringStart = i + 1;
          stringWidth = 0;
          glyphWidths[i] = FORCE_BREAK;

          numberOfLines++;
          if (numberOfLines >= lineWidths.length) {
            this.lineWidths = growArray(lineWidths, (byte) 10);
          }
        } else {
          glyphOffsets[i] = letterPositions[charCode];
          delta = charAdvances[charCode];
          glyphWidths[i] = (byte) delta;
          stringWidth += delta;
        }
      }
    }
    this.lineWidths[numberOfLines] = stringWidth;
    stringList.add(text.substring(subStringStart));
    if (stringWidth > longestStringWidth) {
      longestStringWidth = stringWidth;
    }
    lineCount = numberOfLines + 1;
    lines = (String[]) stringList.toArray(new String[stringList.size()]);
    // The last row gets no trailing spacing. For example, 3 rows with glyphHeight 10 and
    // lineSpacing 2 give 3*12-2 = 34.
    totalHeight = lineCount * (glyphHeight + lineSpacing) - lineSpacing;
    maxLineWidth = longestStringWidth;
  }

  public void draw(int startX, int startY, Graphics g) {

    int currentClipX = g.getClipX();
    int currentClipY = g.getClipY();
    int currentClipWidth = g.getClipWidth();
    int currentClipHeight = g.getClipHeight();
    int currentClipRight = currentClipX + currentClipWidth;
    int x = startX;
    int line = 0;
    int y = startY;
    int baseStringWidth = 0;

    boolean centerAligned = alignment == Graphics.HCENTER;
    boolean rightAligned = alignment == Graphics.RIGHT;
    // Centred and right-aligned text starts on the bottom row with lineWidths index lineCount-1
    // and moves up one row at each break. This matches the end-first numbering left by
    // relayoutReverse.
    if (centerAligned || rightAligned) {
      if (lineCount > 1) {
        y += (glyphHeight + lineSpacing) * (lineCount - 1);
      }
      if (centerAligned) {
        // Centring offsets x by half the row width, so a 40-pixel row at startX 100 starts at x
        // 80.
        baseStringWidth = lineWidths[lineCount > 1 ? lineCount - 1 : 0] / 2;
        x = startX - baseStringWidth;
      } else if (rightAligned) {
        baseStringWidth = lineWidths[lineCount > 1 ? lineCount - 1 : 0];
        x = startX - baseStringWidth;
      }

      line = lineCount - 1;
    }
    for (int i = 0; i < glyphOffsets.length; i++) {
      byte glyphWidth = glyphWidths[i];
      if (glyphWidth == 0) {
      } else if (glyphWidth < 0) {
        if (!centerAligned && !rightAligned) {
          line++;
        } else {
          line--;
        }

        if (centerAligned) {
          baseStringWidth = lineWidths[line] / 2;
          x = startX - baseStringWidth;
        } else if (rightAligned) {
          baseStringWidth = lineWidths[line];
          x = startX - baseStringWidth;
        } else {
          x = startX;

        }
        if (!centerAligned && !rightAligned) {
          y += (glyphHeight + lineSpacing);
        } else {
          y -= (glyphHeight + lineSpacing);
        }

      } else {
        // A glyph starting at or past the clip's right edge is skipped without advancing x, so the
        // rest of that row is skipped too.
        if (x < currentClipRight) {
          // clipRect intersects with the current clip, so the setClip below must restore the saved
          // clip before the next glyph.
          g.clipRect(x, y, glyphWidth, glyphHeight);
          int dx = x - glyphOffsets[i];
          g.drawImage(glyphImage, dx, y, Graphics.LEFT | Graphics.TOP);
          x += glyphWidth;
          g.setClip(currentClipX, currentClipY, currentClipWidth,
                         currentClipHeight);
        }
      }
    }
  }

  public int getMaxLineWidth() {
    return maxLineWidth;
  }

  public int getTotalHeight() {
    return totalHeight;
  }

  public int getGlyphHeight() {
    return glyphHeight;
  }

  public void setAlignment(int alignment) {
    this.alignment = alignment;
  }

  /**
   * lineWidth limits only the first line; from then on availWidth is the limit. Earlier
   * WORD_WRAP marks are turned back into advances as they are met, so each call wraps afresh,
   * while FORCE_BREAK marks stay.
   */
  public void relayout(int lineWidth, int availWidth, int lineSpacing, int alignment) {
    this.alignment = alignment;
    boolean centerAligned = this.alignment == Graphics.HCENTER;
    boolean rightAligned = this.alignment == Graphics.RIGHT;

    // Centred and right-aligned text is wrapped from the end instead, because draw reads those
    // rows in that order.
    if (centerAligned || rightAligned) {

      relayoutReverse(lineWidth, availWidth, lineSpacing, alignment);
      return;
    }

    this.lineSpacing = lineSpacing;

    short currentLineWidth = 0;
    short longestStringWidth = 0;
    int spaceIndex = -1;
    int currentLine = 0;
    short spaceStringWidth = 0;
    int firstChunkOffset = 0;
    byte glyphWidth;

    for (int i = 0; i < glyphWidths.length; i++) {
      glyphWidth = glyphWidths[i];

      if (glyphWidth == WORD_WRAP) {

        glyphWidth = charAdvances[charCodes[i]];
        glyphWidths[i] = glyphWidth;
      } else if (glyphWidth == FORCE_BREAK) {
        lineWidths[currentLine] = currentLineWidth;
        if (currentLineWidth > longestStringWidth) {
          longestStringWidth = currentLineWidth;
        }
        // After a hard break, a break character must lie after this index to wrap, so a spaceIndex
        // left over from the previous row is ignored.
        firstChunkOffset = (i + 1);
        currentLine++;
        if (currentLine >= lineWidths.length) {
          this.lineWidths = growArray(lineWidths, (byte) 10);
        }
        currentLineWidth = 0;
        continue;
      }

      if (charCodes[i] == breakCode) {
        spaceIndex = i;
        spaceStringWidth = currentLineWidth;
      }
      currentLineWidth += glyphWidth;
      // Wraps at the last break character once the row exceeds the limit. For example, with letter
      // advances of 5, a space advance of 3 and lineWidth 12 on "ab cd", the space raises the
      // width from 10 to 13. It becomes WORD_WRAP, row 0 is 10 wide, and 13-(10+3)=0 carries over.
      // A row with no break character after its start is never wrapped and can exceed the limit.
      if (currentLineWidth > lineWidth && spaceIndex > firstChunkOffset) {
        glyphWidths[spaceIndex] = WORD_WRAP;

        firstChunkOffset = (spaceIndex + 1);
        this.lineWidths[currentLine] = spaceStringWidth;
        if (spaceStringWidth > longestStringWidth) {
          longestStringWidth = spaceStringWidth;
        }
        // Subtracting the width before the break and the break's own advance leaves the width of
        // what follows it on the new row.
        currentLineWidth = (short) (currentLineWidth
                                      - (spaceStringWidth + charAdvances[breakCode]));
        currentLine++;
        if (currentLine >= lineWidths.length) {
          this.lineWidths = growArray(lineWidths, (byte) 10);
        }
      }
      if (currentLine > 0) {
        lineWidth = availWidth;
      }
    }

    lineWidths[currentLine] = currentLineWidth;
    if (currentLineWidth > longestStringWidth) {
      longestStringWidth = currentLineWidth;
    }
    lineCount = currentLine + 1;
    maxLineWidth = longestStringWidth;
    totalHeight = lineCount * (glyphHeight + lineSpacing) - lineSpacing;
  }

  /**
   * Returns a copy that is increment entries longer, with the existing widths at the same indices.
   */
  private short[] growArray(short[] input, byte increment) {
    short[] arrNew = new short[input.length + increment];
    System.arraycopy(input, 0, arrNew, 0, input.length);
    return arrNew;
  }

  /**
   * Wraps the same way as relayout but scans from the last character, so row 0 is the end of the
   * text. firstChunkOffset stays 0 here, so a break character at index 0 never wraps. The
   * spaceLine check stops a break recorded before the last row change from being reused.
   */
  public void relayoutReverse(int lineWidth, int availWidth, int lineSpacing,
                                int alignment) {
    this.alignment = alignment;

    this.lineSpacing = lineSpacing;

    int currentLine = 0;
    short currentLineWidth = 0;
    short longestStringWidth = 0;
    int spaceIndex = -1;
    short spaceStringWidth = 0;
    int firstChunkOffset = 0;
    byte glyphWidth;
    int spaceLine = -1;

    for (int i = glyphWidths.length - 1; i >= 0; i--) {
      glyphWidth = glyphWidths[i];

      if (glyphWidth == WORD_WRAP) {
        glyphWidth = charAdvances[charCodes[i]];
        glyphWidths[i] = glyphWidth;
      } else if (glyphWidth == FORCE_BREAK) {
        lineWidths[currentLine] = currentLineWidth;
        if (currentLineWidth > longestStringWidth) {
          longestStringWidth = currentLineWidth;
        }

        currentLine++;
        if (currentLine >= lineWidths.length) {
          this.lineWidths = growArray(lineWidths, (byte) 10);
        }
        currentLineWidth = 0;
        continue;
      }

      if (charCodes[i] == breakCode) {
        spaceLine = currentLine;
        spaceIndex = i;
        spaceStringWidth = currentLineWidth;
      }
      currentLineWidth += glyphWidth;
      if (currentLineWidth > lineWidth && spaceIndex > firstChunkOffset
          && spaceLine == currentLine) {
        glyphWidths[spaceIndex] = WORD_WRAP;
        this.lineWidths[currentLine] = spaceStringWidth;
        if (spaceStringWidth > longestStringWidth) {
          longestStringWidth = spaceStringWidth;
        }
        currentLineWidth = (short) (currentLineWidth
                                      - (spaceStringWidth + charAdvances[breakCode]));
        currentLine++;
        if (currentLine >= lineWidths.length) {
          this.lineWidths = growArray(lineWidths, (byte) 10);
        }
      }

      if (currentLine > 0) {
        lineWidth = availWidth;
      }
    }
    lineWidths[currentLine] = currentLineWidth;
    if (currentLineWidth > longestStringWidth) {
      longestStringWidth = currentLineWidth;
    }
    lineCount = currentLine + 1;
    maxLineWidth = longestStringWidth;

    totalHeight = lineCount * (glyphHeight + lineSpacing) - lineSpacing;
  }
}
