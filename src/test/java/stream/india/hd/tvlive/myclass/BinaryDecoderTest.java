package stream.india.hd.tvlive.myclass;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinaryDecoderTest {
    private static final String HEADER = "11111111";

    private static String bits(String text) {
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            String b = Integer.toBinaryString(c);
            out.append("0000000", b.length(), 7).append(b);
        }
        return out.toString();
    }

    @Test
    public void decodesSevenBitGroupsMostSignificantFirst() {
        assertEquals("1001000", bits("H"));
        assertEquals("Hi, x/9!", BinaryDecoder.decode(HEADER + bits("Hi, x/9!")));
        assertEquals("", BinaryDecoder.decode(HEADER));
    }

    @Test
    public void wrongHeaderOrRaggedPayloadIsInvalid() {
        assertEquals("Invalid Code", BinaryDecoder.decode("11111110" + bits("Hi")));
        assertEquals("Invalid Code", BinaryDecoder.decode("01111111" + bits("Hi")));
        assertEquals("Invalid Code", BinaryDecoder.decode(HEADER + bits("Hi") + "1"));
        assertEquals("Invalid Code", BinaryDecoder.decode(HEADER + bits("Hi").substring(1)));
    }

    @Test
    public void inputShorterThanHeaderThrows() {
        for (String in : new String[]{"", "1111111"}) {
            try {
                BinaryDecoder.decode(in);
                fail(in);
            } catch (StringIndexOutOfBoundsException expected) {
            }
        }
    }
}
