/*
 * Turns a string of '0' and '1' characters into text, reading the payload after the
 * eight-character header as 7-bit groups with the most significant bit first. It returns "Invalid
 * Code" when the header is not all '1' or the payload length is not a multiple of 7.
 */
package stream.india.hd.tvlive.myclass;

import android.util.Log;

public class BinaryDecoder {
    // Checks the "11111111" header, then turns each following group of 7 bits into one character
    public static String decode(String binaryCode) {
        Boolean passon = true;
        String yektext="";
        // Reads the first eight characters of binaryCode, so input shorter than eight throws
        // StringIndexOutOfBoundsException.
        for (int i = 0; i < "11111111".length(); i++) {
            if ("11111111".charAt(i) != binaryCode.charAt(i)) {
                passon = false;
                break;
            }
        }
        String text = "";
        String text2 = "";
        for (int k = 8; k < binaryCode.length(); k++) {
            text2 = text2.concat(String.valueOf(binaryCode.charAt(k)));
        }
        int num2 = 0;
        int bol = 0;
        int p = 0;
        int p1 = 0;
        int hel = -1;
        // Row hel holds group hel, with column 0 as its first bit. Up to 11101 groups fit; a
        // longer payload throws ArrayIndexOutOfBoundsException.
        int[][] store2D = new int[11101][8];
        for (int e = 0; e < text2.length(); e++) {
            if (e % 7 == 0) {
                hel++;
                bol = 1;
                store2D[hel][0] = text2.charAt(e) - 48;
            }
            else{
                p1 = text2.charAt(e) - 48;
                num2 = bol;
                store2D[hel][num2]=p1;
                bol++;
            }
        }
        int[]in=new int[11111];
        int g=0;
        for(int m=0;m<=hel;m++){
            int num=0;
            int sum=0;
            // Weights run 1, 2, 4 … from the last bit back, so the group 1000001 gives 64 + 1 =
            // 65, the character 'A'.
            for(int l=6;l>=0;l--){
                p=(int)Math.pow(2,num);
                sum+=p*store2D[m][l];
                num++;
            }
            in[g++]=sum;
            text=yektext;
        }
        for(int h=0;h<g;h++){
            text=text.concat(String.valueOf((char)in[h]));
        }
        Log.e("dec","text 11 - "+text);
        if((text2.length()%7!=0)||(!passon)){
            text="Invalid Code";
        }
        return text;
    }
}
