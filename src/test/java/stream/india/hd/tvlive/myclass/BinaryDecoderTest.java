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
        assertEquals("Hi, x/9!", BinaryDecoder.decode(HEADER + bits("Hi, x/9!")));
        assertEquals("", BinaryDecoder.decode(HEADER));
    }

    @Test
    public void wrongHeaderOrRaggedPayloadIsInvalid() {
        assertEquals("Invalid Code", BinaryDecoder.decode("11111110" + bits("Hi")));
        assertEquals("Invalid Code", BinaryDecoder.decode(HEADER + bits("Hi") + "1"));
    }

    @Test
    public void inputShorterThanHeaderThrows() {
        try {
            BinaryDecoder.decode("1111111");
            fail();
        } catch (StringIndexOutOfBoundsException expected) {
        }
    }
}
