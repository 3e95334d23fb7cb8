/*
 * Rewrites article HTML for display on the device screen and reports what it contains.
 * processContent parses the fragment and then walks every img twice. The first pass lists the URLs
 * of unlinked images and tags them with imageBrowse(n). The second pairs each image inside a
 * linked anchor with its href and tags it with imageABrowse(n). Both passes cap each image's width
 * to the screen; afterwards iframe heights are rescaled, the optional callbacks fire, and the
 * edited body HTML is returned.
 */
package com.torvavel.press.detail.page.utils;

import android.text.TextUtils;

import com.selrovel.core.utils.AppContextHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Purpose: 解析解析，收集文章内的图片音频等信息，处理内容中iframe标签高度
 */

public class HtmlContentProcessor {
    /**
     * Receives the unlinked image URLs in document order; entry n is the image tagged
     * imageBrowse(n).
     */
    public interface ImageUrlsCallback {
        void onImageUrls(String[] images);
    }

    public interface ImageMapsCallback {
        void onImageMaps(List<Map<String, String>> maps);
    }

    public interface TextCallback {
        void onText(String text);
    }

    public interface AudioCountCallback {
        void onAudioCount(int count);
    }
    private static int countAudioTags(Document doc) {
        if (doc == null) {
            return 0;
        }
        Elements audios = doc.getElementsByTag("audio");
        if (audios != null && audios.size() > 0) {
            return audios.size();
        } else {
            return 0;
        }
    }
    /**
     * 处理正文 HTML，并通过回调返回收集到的信息
     *
     * @return 处理后的 body HTML
     */
    public static String processContent(String html, ImageUrlsCallback imageUrlsCallback, ImageMapsCallback imageMapsCallback, TextCallback textCallback, AudioCountCallback audioCountCallback) {
        // parseBodyFragment wraps the fragment in a full document, so body() and text() below work
        // even for partial HTML.
        Document document = Jsoup.parseBodyFragment(html);

        // 收集图片信息
        List<String> imageSources = collectImageSources(document);
        // Both collectors cap every img's width, so this second pass re-reads a value the first
        // may already have rewritten to "Npx" and ends up with the same number.
        List<Map<String, String>> imageMaps = collectLinkedImages(document);

        // 处理 iframe 高度
        fitIframes(document);

        // Each callback is optional and runs only after all DOM edits, so the reported data and
        // the returned HTML describe the same document.
        if (imageUrlsCallback != null) {
            imageUrlsCallback.onImageUrls(imageSources.toArray(new String[imageSources.size()]));
        }

        if (imageMapsCallback != null) {
            imageMapsCallback.onImageMaps(imageMaps);
        }

        if (textCallback != null) {
            textCallback.onText(document.text());
        }

        if (audioCountCallback != null) {
            audioCountCallback.onAudioCount(countAudioTags(document));
        }

        return document.body().html();
    }

    /**
     * Adjusts only the height of an iframe that has a src. Example: on a 1080-wide screen the
     * limit is 1064; a 1280x720 iframe gets height 720*1064/1280 = 598.5, rounded to 599, and
     * keeps width 1280.
     */
    private static void fitIframeSize(Element element) {
        if (element == null) {
            return;
        }
        if (element.hasAttr("src")) {
            String width = element.attr("width");
            String height = element.attr("height");
            int intWidth = -1;
            int intHeight = -1;
            // Accepts an optional sign followed by digits; "600px" is retried after cutting at the
            // first "px", and other units such as "%" leave the size at -1.
            Pattern pattern = Pattern.compile("^[-\\+]?[\\d]+$");
            if (pattern.matcher(width).matches()) {
                intWidth = Integer.parseInt(width);
            } else {
                if (width.endsWith("px")) {
                    width = width.substring(0, width.indexOf("px"));
                    if (pattern.matcher(width).matches()) {
                        intWidth = Integer.parseInt(width);
                    }
                }
            }

            if (pattern.matcher(height).matches()) {
                intHeight = Integer.parseInt(height);
            } else {
                if (height.endsWith("px")) {
                    height = height.substring(0, height.indexOf("px"));
                    if (pattern.matcher(height).matches()) {
                        intHeight = Integer.parseInt(height);
                    }
                }
            }
            // Both sizes must parse as positive numbers; an iframe no wider than the screen less
            // 16 keeps its height.
            if (intWidth > 0 && intHeight > 0) {
                float screenWidth = AppContextHolder.getScreenWidth();
                float newWidth = screenWidth - 8.0F - 8.0F;
                if (intWidth > newWidth) {  //适配屏幕
                    element.attr("height", String.valueOf(Math.round(intHeight * (newWidth) / intWidth)));
                }
            }

        }
    }


    /**
     * 限制图片最大宽度
     *
     * @return 解析出的宽度，无法解析时为 -1
     */
    private static int limitImageWidth(Element element) {
        //限制图片的最大显示宽度
        int width = -1;
        if (element.hasAttr("width")) {
            String widthAttr = element.attr("width");
            if (widthAttr != null) {
                Pattern pattern = Pattern.compile("^[-\\+]?[\\d]+$");
                if (pattern.matcher(widthAttr).matches()) {
                    width = Integer.parseInt(widthAttr);
                } else {
                    if (widthAttr.endsWith("px")) {
                        widthAttr = widthAttr.substring(0, widthAttr.indexOf("px"));
                        if (pattern.matcher(widthAttr).matches()) {
                            width = Integer.parseInt(widthAttr);
                        }
                    }
                }
            }
        }

        // Example: on a 1080-wide screen, width "1500" becomes "1080px" and 1080 is returned;
        // "50%" or a missing width attribute returns -1 and changes nothing. Height is left as is.
        if (width > 0) {
            float screenWidth = AppContextHolder.getScreenWidth();
            if (width > screenWidth) {
                width = Math.round(screenWidth);
                element.attr("width", width + "px");
            }
        }
        return width;
    }


    /**
     * 按屏幕宽度调整所有 iframe 的高度
     */
    private static void fitIframes(Document document) {
        if (document == null) {
            return;
        }
        Elements iframes = document.getElementsByTag("iframe");
        if (iframes != null) {
            for (int i = 0; i < iframes.size(); i++) {
                fitIframeSize(iframes.get(i));
            }
        }
    }

    private static List<String> collectImageSources(Document document) {
        List<String> httpUrls = new ArrayList<>();
        if (document == null) {
            return httpUrls;
        }
        Elements elements = document.getElementsByTag("img");
        if (elements != null) {
            Element element;
            Element parentElement;
            boolean addClick = false;
            String src;
            // Counts only the images added to httpUrls, so imageBrowse(n) points at entry n.
            // Example: plain img A, img B inside an a with href, and plain img C give A
            // imageBrowse(0) and C imageBrowse(1); B is left to collectLinkedImages.
            int index = -1;
            int width;
            for (int i = 0; i < elements.size(); i++) {
                addClick = false;
                element = elements.get(i);
                parentElement = element.parent();
                width = limitImageWidth(element);
                src = element.attr("src");
                if (!TextUtils.isEmpty(src) && (!"a".equalsIgnoreCase(parentElement.tagName()) || TextUtils.isEmpty(parentElement.attr("href")))) {
                    httpUrls.add(src);
                    index++;
                    // A width of exactly 0 gets no click handler, though its URL is still listed;
                    // an unparsed width (-1) still gets one.
                    if (width != 0) {
                        addClick = true;
                    }
                }
                if (addClick) {
                    element.attr("onClick", "imageBrowse(" + index + ")");
                }
            }
        }
        return httpUrls;
    }

    /**
     * 收集父标签为 a 的图片地址
     */
    private static List<Map<String, String>> collectLinkedImages(Document document) {
        List<Map<String, String>> imageMaps = new ArrayList<>();
        if (document == null) {
            return imageMaps;
        }
        Elements elements = document.getElementsByTag("img");
        if (elements != null) {
            Element element;
            Element parentElement;
            Map<String, String> map;
            boolean access = false;
            int index = -1;
            int width;
            for (int i = 0; i < elements.size(); i++) {
                access = false;
                element = elements.get(i);
                parentElement = element.parent();
                width = limitImageWidth(element);
                // This is the exact opposite of the test in collectImageSources for images with a
                // src, so each such img lands in one list only; B from that example gets
                // imageABrowse(0).
                if (!TextUtils.isEmpty(element.attr("src")) && "a".equalsIgnoreCase(parentElement.tagName()) && !TextUtils.isEmpty(parentElement.attr("href"))) {
                    map = new HashMap<>();
                    map.put(element.attr("src"), element.parent().attr("href"));
                    imageMaps.add(map);
                    index++;
                    if (width != 0) {
                        access = true;
                    }
                }
                if (access) {
                    element.attr("onClick", "imageABrowse(" + index + ")");
                }
            }
        }
        return imageMaps;
    }

}
