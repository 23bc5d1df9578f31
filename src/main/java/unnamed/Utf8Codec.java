package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * Implements UTF-8 encoding and decoding.  This is a stateless class.
 * <p>Utf8 encoding is as follows:
 * <pre>
 * U-00000000 - U-0000007F:  0xxxxxxx
 * U-00000080 - U-000007FF:  110xxxxx 10xxxxxx
 * U-00000800 - U-0000FFFF:  1110xxxx 10xxxxxx 10xxxxxx
 * U-00010000 - U-001FFFFF:  11110xxx 10xxxxxx 10xxxxxx 10xxxxxx
 * </pre>
 * Characters outside the BMP are represented as surrogate pairs, high surrogate first.
 */

public final class Utf8Codec {

   /**
    * Encode a string as UTF-8. 
    * @param s  the string to encode 
    * @return  a byte array containing UTF-8 data.
    */
   public static byte[] encode(String s) {
      // A null s throws NullPointerException.
      return encodeChars(s.toCharArray());
   } 

   /**
    * Encode an unicode char buffer to UTF-8. 
    * @param chars  The char array to encode
    * @return  a byte array containing UTF-8 data.
    */
   public static byte[] encodeChars(char[] chars) {
      ByteArrayOutputStream bo = new ByteArrayOutputStream();
      for (int i=0; i<chars.length; i++) {
          char c = chars[i];
          // Example: 'A' (0x41) is the single byte 0x41.
          if (c < 0x80)
              bo.write(c);
          else if (c < 0x800) {
              // Example: U+00E9 becomes C3 A9.
              bo.write(0xC0 | (c >> 6)); // 110xxxxx
              bo.write(0x80 | (c & 0x3F)); // 10xxxxxx
          } else if (c >= 0xD800 && c <= 0xDFFF) {  // surrogate range
              if (i+1 >= chars.length)
                  throw new IllegalStateException("invalid UTF-16 codepoint");
              char w1 = c;
              c = chars[++i];
              char w2 = c;
              // w1 is the high surrogate, w2 is the low.
              if (w1 > 0xDBFF)
                  throw new IllegalStateException("invalid UTF-16 codepoint");
              // Example: D83D DE00 gives 0xF600, plus 0x10000 is 0x1F600, which encodes as F0 9F
              // 98 80.
              int u = ((w1 & 0x03FF) << 10) | (w2 & 0x03FF);
              u += 0x10000;
              bo.write(0xF0 | (u >> 18)); // 11110xxx
              bo.write(0x80 | (u >> 12) & 0x3F); // 10xxxxxx
              bo.write(0x80 | (u >> 6) & 0x3F); // 10xxxxxx
              bo.write(0x80 | (u & 0x3F));
          } else {
              // Example: U+20AC becomes E2 82 AC.
              bo.write(0xE0 | (c >> 12)); // 1110xxxx
              bo.write(0x80 | (c >> 6) & 0x3F); // 10xxxxxx
              bo.write(0x80 | (c & 0x3F));
          }
      }        // for
      return bo.toByteArray();
  }
   
   
   /**
    * Decodes UTF-8 bytes into Unicode.
    * @param bytes The utf-8 encoded bytes
    * @return A Unicode string representing the original characters.
    */
   public static String decode(byte[] bytes) {
      // First pass only sizes the array: it counts lead bytes, with 4-byte sequences counting as
      // two chars.
      int len=0;
      for (int i=0; i<bytes.length;) {
         len++;                                             // increment count
         if (((bytes[i] & 0xF0) == 0xF0)) {             // 4-bytes seq, two chars, skip
            len++;
            i+=4;
         }
         else 
         if ((bytes[i] & 0xE0) == 0xE0) i+=3;           // 3 bytes seq, skip
         else if ((bytes[i] & 0xC0) == 0xC0) i+=2;      // 2 bytes seq, skip
         else i++;                                      // 1 byte seq, skip
      }   
      char c;
      char[] string = new char[len];        
      for (int i=0, ip=0; i<bytes.length; ip++) {
         // A sequence cut short at the end reads past the array and throws
         // ArrayIndexOutOfBoundsException.
         if ((bytes[i] & 0xF0) == 0xF0) {       
             // 4-bytes seq, convert into a surrogate pair
             int u = ((bytes[ i ] & 7) << 18) | ((bytes[i+1] & 0x3f) << 12) | 
                    ((bytes[i+2] & 0x3f) << 6) | (bytes[i+3] & 0x3f);
             // Splits the code point back into a surrogate pair. The extra ip++ stores the high
             // half first.
             u -= 0x10000;
             char w1 = (char) (0xD800 | (u >> 10));
             char w2 = (char) (0xDC00 | (u & 0x3ff));
             string[ip++] = w1; 
             c = w2;
             i += 4; 
         } else if ((bytes[i] & 0xE0) == 0xE0) { // 3-bytes seq
            c = (char)((bytes[i] &  0xF) << 12 | 
            (bytes[i+1] & 0x3F) <<  6 | bytes[i+2] & 0x3F);         
            i+=3; 
         } else if ((bytes[i] & 0xD0) == 0xD0) { // 2-bytes seq
            // Java evaluates left to right, so bytes[i] here is already the continuation byte.
            c = (char) (((bytes[i++] & 0x1F) << 6) | (bytes[i]   & 0x3F));
            i++;             
         } else if ((bytes[i] & 0xC0) == 0xC0) { // 2-bytes seq
            c = (char) (((bytes[i++] & 0x1F) << 6) | (bytes[i]   & 0x3F));
            i++;             
         } else                                 // 1 byte, 7 bits: 0xxxxxxx
            c = (char) (bytes[i++] & 0xFF);
         string[ip] = c;         
      }
      return new String(string);
   }
}
