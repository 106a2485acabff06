// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer.PDFView), whose renderer is native: fromFile(file).load()
// reads the PDF's page tree (plain objects and compressed object streams) and shows one sheet per page, in the page's
// proportions, numbered "n / count". It draws no page content.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class PDFView extends ScrollView {

    private static final Pattern OBJECT = Pattern.compile("(\\d+)\\s+\\d+\\s+obj\\b(.*?)\\bendobj", Pattern.DOTALL);
    private static final Pattern OBJECT_STREAM = Pattern.compile("/Type\\s*/ObjStm\\b");
    private static final Pattern CATALOG = Pattern.compile("/Type\\s*/Catalog\\b");
    private static final Pattern PAGES = Pattern.compile("/Pages\\s+(\\d+)\\s+\\d+\\s+R");
    private static final Pattern KIDS = Pattern.compile("/Kids\\s*\\[([^\\]]*)\\]");
    private static final Pattern REF = Pattern.compile("(\\d+)\\s+\\d+\\s+R");
    private static final Pattern MEDIA_BOX = Pattern.compile("/MediaBox\\s*\\[([^\\]]*)\\]");

    private final LinearLayout pages;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return pages.getChildCount();
    }

    public class Configurator {

        private final File file;

        private Configurator(File file) {
            this.file = file;
        }

        public void load() {
            pages.removeAllViews();
            List<float[]> sizes = new ArrayList<>();
            try {
                readPageSizes(file, sizes);
            } catch (IOException | RuntimeException e) {
                Log.e("PDFView", "cannot read " + file, e);
                return;
            }
            int margin = (int) (8 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < sizes.size(); i++) {
                Page page = new Page(getContext(), sizes.get(i)[1] / sizes.get(i)[0]);
                page.setText((i + 1) + " / " + sizes.size());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                params.setMargins(margin, margin, margin, 0);
                pages.addView(page, params);
            }
        }
    }

    private static class Page extends TextView {

        private final float ratio;

        Page(Context context, float ratio) {
            super(context);
            this.ratio = ratio;
            setBackgroundColor(Color.WHITE);
            setGravity(Gravity.CENTER);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, (int) (width * ratio));
        }
    }

    private static void readPageSizes(File file, List<float[]> sizes) throws IOException {
        String pdf = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        if (!pdf.startsWith("%PDF")) {
            throw new IOException("not a PDF file");
        }
        Map<Integer, String> objects = new HashMap<>();
        Matcher object = OBJECT.matcher(pdf);
        while (object.find()) {
            objects.put(Integer.parseInt(object.group(1)), object.group(2));
        }
        for (String body : new ArrayList<>(objects.values())) {
            if (OBJECT_STREAM.matcher(body).find()) {
                String data = streamData(body);
                int count = intValue(body, "/N");
                int first = intValue(body, "/First");
                String[] header = data.substring(0, first).trim().split("\\s+");
                for (int i = 0; i < count; i++) {
                    int start = first + Integer.parseInt(header[2 * i + 1]);
                    int end = i + 1 < count ? first + Integer.parseInt(header[2 * i + 3]) : data.length();
                    objects.put(Integer.parseInt(header[2 * i]), data.substring(start, end));
                }
            }
        }
        for (String body : objects.values()) {
            Matcher root = PAGES.matcher(body);
            if (CATALOG.matcher(body).find() && root.find()) {
                addPages(objects, objects.get(Integer.parseInt(root.group(1))), "0 0 612 792", sizes);
                return;
            }
        }
        throw new IOException("no page tree");
    }

    // A page inherits its MediaBox from the nearest node above it that has one.
    private static void addPages(Map<Integer, String> objects, String node, String mediaBox, List<float[]> sizes) {
        Matcher box = MEDIA_BOX.matcher(node);
        if (box.find()) {
            mediaBox = box.group(1);
        }
        Matcher kids = KIDS.matcher(node);
        if (kids.find()) {
            Matcher kid = REF.matcher(kids.group(1));
            while (kid.find()) {
                addPages(objects, objects.get(Integer.parseInt(kid.group(1))), mediaBox, sizes);
            }
        } else {
            String[] v = mediaBox.trim().split("\\s+");
            sizes.add(new float[]{Math.abs(Float.parseFloat(v[2]) - Float.parseFloat(v[0])),
                    Math.abs(Float.parseFloat(v[3]) - Float.parseFloat(v[1]))});
        }
    }

    private static String streamData(String body) throws IOException {
        Matcher start = Pattern.compile("stream\\r?\\n").matcher(body);
        if (!start.find()) {
            throw new IOException("no stream");
        }
        byte[] raw = body.substring(start.end(), body.lastIndexOf("endstream")).getBytes(StandardCharsets.ISO_8859_1);
        if (!body.contains("/FlateDecode")) {
            return new String(raw, StandardCharsets.ISO_8859_1);
        }
        Inflater inflater = new Inflater();
        inflater.setInput(raw);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            while (!inflater.finished() && !inflater.needsInput()) {
                out.write(buffer, 0, inflater.inflate(buffer));
            }
        } catch (DataFormatException e) {
            throw new IOException(e);
        } finally {
            inflater.end();
        }
        return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    private static int intValue(String body, String key) throws IOException {
        Matcher value = Pattern.compile(Pattern.quote(key) + "\\s+(\\d+)").matcher(body);
        if (!value.find()) {
            throw new IOException("no " + key);
        }
        return Integer.parseInt(value.group(1));
    }
}
