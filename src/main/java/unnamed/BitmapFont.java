/*
 * Loads bitmap fonts from resource files and builds renderers that draw text from a single
 * glyph-strip image. getFont derives a size-suffixed resource name from the display width and
 * keeps one instance per name in a shared static table. The resource is read only on the first
 * call to createText, getCharAdvance, getTextWidth or getHeight. The file holds a case flag, the
 * glyph list as UTF, one advance byte per glyph, then the image.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public final class BitmapFont
{
   /**
    * Keyed by the name after the size suffix is applied, not the name the caller passed.
    */
   private static Hashtable fontCache = new Hashtable();
   
   /**
    * During load failures this is switched to a fallback name, so the loaded file can differ from
    * the cache key.
    */
   private String resourcePath;
   
   private Image image;
   private boolean caseSensitive;
   private byte[] advances;
   private short[] offsets;
   private String chars;
   private int height;
   private int spaceIndex;
 
   
   private UiScreen display;
   /**
    * -1 means not yet computed; it is set once from the first display's width and then shared by
    * every font. The width test never picks 3, so that case is reached only by assigning this
    * field directly.
    */
   public static int sizeClass = -1;
   public static boolean autoSizeEnabled = true;
   
   /**
    * @param filename Name of the font resource file (*.bmf) to load.
    * @param display Display the font is used on.
    */
   private BitmapFont(String filename, UiScreen display) {
       this.display = display;
       this.resourcePath = filename;       
   }
   
   private void load() {
      InputStream is = null;
      
      try {
         is = getClass().getResourceAsStream(resourcePath);
         if (is == null) {
           return;
         }
         
         DataInputStream dis = new DataInputStream(is);
         
         // Read the caseSensitive boolean
         caseSensitive = dis.readBoolean();
         
         // Read the char list
         chars = dis.readUTF();
         // Stays -1 when the glyph list has no space.
         spaceIndex = chars.indexOf(' ');
         
         // Read the advance of each char
         int size = chars.length();
         advances = new byte[size];
         offsets = new short[size];
         
         // Offsets are running sums that locate each glyph's column in the strip; for example,
         // advances 5, 3, 6 give offsets 0, 5, 8.
         short totalAdvance = 0;
         for (int i = 0; i < size; i++) {
            byte b = dis.readByte();
            advances[i] = b;
            offsets[i] = totalAdvance;
            totalAdvance += b;
         }
         
         // The image is decoded from the same stream right after the advance bytes, so the reads
         // above must follow the file layout exactly.
         try{
            // Load the image file
            image = Image.createImage(is);
         }
         catch ( Exception e )
         {
        	 String fallbackFont = "t3.bmf";
             // Any other font retries as t3, t3 retries as t1, and t1 gives up with image still
             // null. Each retry opens its own stream, and the finally below still closes this one.
             if ( !resourcePath.equals(fallbackFont) && !resourcePath.equals("t1.bmf")) {
            	// fall back to the t3 font if this font's image can't be loaded
            	resourcePath = fallbackFont;
                load();                
             }
             else {
                // t3 itself failed, fall back to t1
             	if (!resourcePath.equals("t1.bmf")) {
            	 resourcePath = "t1.bmf";
            	 load();
             	}
             }
             return;
         }
         height = image.getHeight();
         // This runs only after image is set, so later calls never reach load with the null path.
         resourcePath = null;
         
      }
      catch (IOException ioe) {
      }
      finally {
         if ( is != null ) {
            try {
               is.close();
            }
            catch (IOException e1) {}
         }
      }
   }
   
   public ImageTextRenderer createText(String text, int maxWidth) {
      // Load data. If can't load returns null.
      if (image == null) {
         // While image stays null, the resource is re-read on every call.
         load();
         
         if (image == null) {
            return null;
         }
      }
      
      // Lowercasing relies on the glyph list holding lowercase letters for case-insensitive fonts.
      if (caseSensitive == false) {
         text = text.toLowerCase();
      }
      
      // Calculate char indices
      int size = text.length();
      int[] indices = new int[size];
      
      for (int i = size - 1; i >= 0; i--) {
         char ch = text.charAt(i);
         // A newline becomes -2; a character missing from the glyph list gets -1 from indexOf.
         if (ch == '\n')
            indices[i] = -2;
         else
            indices[i] = chars.indexOf(ch);
      }
      
      return new ImageTextRenderer(image, indices, offsets, advances, height, spaceIndex, 1, text, maxWidth);
   }
   
   /**
    * @param resourceName Name of the font resource file (*.bmf). When auto sizing is enabled, the
    *        file actually used carries a size suffix chosen from the display size
    *        (e.g. font1.bmf, font2.bmf) and differs from the name supplied here.
    */
   public static BitmapFont getFont(String resourceName, UiScreen display) {
      if ( autoSizeEnabled ) {
            // The name must contain a dot, or substring throws. For example, "menu.bmf" on a
            // 200-pixel-wide display gives sizeClass 1 and "menu2.bmf".
            String namePart = resourceName.substring(0, resourceName.indexOf("."));
            
            if (sizeClass == -1) {
               // Calculate initial display size
               int width = display.getDisplayWidth();
               
               if (width < 180)
                  sizeClass = 0;
               else if (width < 240)
                  sizeClass = 1;
               else if (width < 320)
                  sizeClass = 2;
               else
                  sizeClass = 4;
            }
            
            switch (sizeClass) {
            case 0:
               resourceName = namePart + "1.bmf";
               break;
               
            case 1:
               resourceName = namePart + "2.bmf";
               break;
               
            case 2:
               resourceName = namePart + "3.bmf";
               break;
               
            case 3:
                resourceName = namePart + "4.bmf";
                break;
               
            case 4:
               resourceName = namePart + "5.bmf";
               break;
            default:
                break;
            }
      }
      
      
      
      BitmapFont font = (BitmapFont) fontCache.get(resourceName);
      if (font == null) {
         font = new BitmapFont(resourceName, display);
         fontCache.put(resourceName, font);
      }
      
      return font;
   }
   
   public int getCharAdvance(char ch) {
      if (image == null) {
         load();
         
         if (image == null) {
            return -1;
         }
      }
      
      // Unlike createText, this does not lowercase, so an uppercase letter on a case-insensitive
      // font returns -1.
      for (int i = 0; i < chars.length(); i++) {
         if (chars.charAt(i) == ch) {
            return advances[i];
         }
      }
      return -1;
   }
   
   public int getTextWidth(String text) {
      if (image == null) {
         load();
         
         if (image == null) {
            return -1;
         }
      }
      int width = 0;
      // Characters without a glyph, newlines included, add nothing to the width.
      for (int j = 0; j < text.length(); j++) {       
         char ch = text.charAt(j);      
         for (int i = 0; i < chars.length(); i++) {
            if (chars.charAt(i) == ch) {
               width += advances[i];
               break;
            }
         }
      }
      return width;
   }   
   
   public int getHeight() {
      if (image == null) {
         load();
         if (image == null) {
            return -1;
         }
      }
      // This is the full image height, shared by all glyphs.
      return height;
   }
}
