// A stand-in for the app's backend, which can't be had here: the documents the stand-in server makes and
// serves, written by hand: one-page PDFs (confirmation letters, certificates), plain PNG pictures (banners,
// logos), an empty package for the release download, and the campaign page with the app's JS bridge.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Docs {

    private Docs() {
    }

    /**
     * A one-page A4 PDF with a title and lines of text. Text is UCS-2 in the standard Chinese font STSong-Light
     * (UniGB-UCS2-H), which PDF readers supply, so Chinese and ASCII both show.
     */
    static byte[] pdf(String title, List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 20 Tf 50 780 Td <").append(ucs2(title)).append("> Tj /F1 11 Tf 0 -36 Td 18 TL\n");
        for (String line : lines) text.append('<').append(ucs2(line)).append("> Tj T*\n");
        text.append("ET");
        List<String> objects = List.of(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
            "<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UCS2-H /DescendantFonts [6 0 R] >>",
            "<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light /CIDSystemInfo << /Registry (Adobe) /Ordering (GB1) /Supplement 2 >>"
                + " /FontDescriptor 7 0 R /DW 1000 /W [1 95 500] >>",
            "<< /Type /FontDescriptor /FontName /STSong-Light /Flags 6 /FontBBox [-25 -254 1000 880] /ItalicAngle 0 /Ascent 880"
                + " /Descent -120 /CapHeight 880 /StemV 93 >>");
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String ucs2(String s) {
        StringBuilder hex = new StringBuilder();
        for (char ch : s.toCharArray()) hex.append(String.format("%04X", (int) ch));
        return hex.toString();
    }

    /** A PNG of one colour (0xRRGGBB) with a lighter band across its middle. */
    static byte[] png(int width, int height, int rgb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            boolean band = y > height / 3 && y < height * 2 / 3;
            for (int x = 0; x < width; x++) {
                for (int shift = 16; shift >= 0; shift -= 8) {
                    int v = (rgb >> shift) & 0xFF;
                    raw.write(band ? (v + 255) / 2 : v);
                }
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.ISO_8859_1));
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(type.getBytes(StandardCharsets.ISO_8859_1));
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** An empty ZIP archive (its end-of-directory record only): the stand-in release package. */
    static byte[] emptyZip() {
        byte[] zip = new byte[22];
        zip[0] = 'P';
        zip[1] = 'K';
        zip[2] = 5;
        zip[3] = 6;
        return zip;
    }

    /**
     * The campaign page the banners and pop-ups open. It greets the user through the token the app's bridge
     * (android_method) hands over, asks the app to log out when the token is refused, and offers sharing.
     */
    static String campaignPage(String id) {
        return "<!doctype html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
            + "<title>畅享无忧套餐</title></head><body><h2>畅享无忧套餐</h2><p id=\"user\"></p>"
            + "<p>充值套餐中未使用的印币可申请退款。</p><button onclick=\"share()\">分享给好友</button><script>\n"
            + "var bridge = window.android_method;\n"
            + "var token = bridge ? bridge.getToken('') : '';\n"
            + "fetch('/v2/user/profile', {headers: {'x-access-token': token}}).then(function (r) { return r.json(); }).then(function (r) {\n"
            + "  if (r.code === 0) document.getElementById('user').innerText = '欢迎，' + r.data.username;\n"
            + "  else if (r.code >= 9009 && r.code <= 9013 && bridge) bridge.logout('');\n"
            + "});\n"
            + "function share() {\n"
            + "  var image = location.origin + '/static/banner/share" + id + ".png';\n"
            + "  bridge.share(JSON.stringify({title: '畅享无忧套餐', description: '充值享优惠，未用印币可退', image: image,"
            + " timeLineImage: image, path: 'pages/act/index?id=" + id + "&', userName: 'gh_000000000000'}));\n"
            + "}\n</script></body></html>";
    }
}
