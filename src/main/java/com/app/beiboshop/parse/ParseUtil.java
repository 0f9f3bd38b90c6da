/*
 * Downloads web pages with Jsoup and scrapes them into Result objects for list, detail and
 * category screens. Each static method builds one URL, fetches it with Jsoup.connect(...).get(),
 * which blocks the calling thread, and picks elements by CSS class. It copies their attributes and
 * text into ListItem, GongJuItem or YuItem records, stores the list in a Result and sets status
 * 200. An IOException yields status 400 with no list set. The methods share no state, so calls are
 * independent and may come in any order.
 */
package com.app.beiboshop.parse;

import android.text.TextUtils;

import com.app.beiboshop.domain.GongJuItem;
import com.app.beiboshop.domain.ListItem;
import com.app.beiboshop.domain.Result;
import com.app.beiboshop.domain.YuItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Stateless holder of static scrapers; the only fields are the category codes that getTabList
 * switches on.
 */
public class ParseUtil {
    /**
     * Category codes for getTabList, each mapped there to one category path with the page number
     * appended.
     */
    public static final int TYPE_MOVIES = 0;
    public static final int TYPE_NOVELS = 1;
    public static final int TYPE_PROSES = 2;
    public static final int TYPE_ANIMES = 3;
    public static final int TYPE_SERIES = 4;

    /**
     * Appends the page and ".html" directly to url, so url ".../list_" with page 3 fetches
     * ".../list_3.html". Each p.lst1 supplies link and title, and the p.lst2 at the same index
     * supplies the detail text.
     */
    public static Result getList(String url,int page) {
        Result result=new Result();
        List<ListItem> listItems=new ArrayList<>();
        // Pages past 50 skip the network and return an empty list with status 200, which gives
        // callers a normal empty page to stop paging on.
        if(page>50){
            result.setListItems(listItems);
            result.setStatus(200);
        }else{
            try {
                String uri =url+page+".html";
                //使用jsoup获取document对象
                Document document = Jsoup.connect(uri).get();
                // Both selections come from the same div.list02 blocks and are walked in step, so
                // their order must match entry for entry.
                Elements elements = document.select("div.list02").select("p.lst1");
                Elements elements1 = document.select("div.list02").select("p.lst2");
                for(int i=0;i<elements.size();i++){
                    String url1=elements.get(i).select("a").attr("href");
                    String title=elements.get(i).select("a").text();
                    // Requires at least as many lst2 paragraphs as lst1; a shorter list makes
                    // get(i) throw, and only IOException is caught.
                    String detail=elements1.get(i).text();
                    ListItem listItem=new ListItem();
                    listItem.setUrl(url1);
                    listItem.setTitle(title);
                    listItem.setDetail(detail);
                    listItems.add(listItem);
                }
                result.setListItems(listItems);
                result.setStatus(200);
            } catch (IOException e) {
                // On failure setListItems is never called, so the list stays whatever Result holds
                // by default.
                result.setStatus(400);
            }
        }
        return result;
    }

    /**
     * Scrapes one page of a fixed list path into cards with image, link, title and time; pages
     * above 4 return an empty list with status 200.
     */
    public static Result getGongLue(int page) {
        Result result=new Result();
        List<ListItem> listItems=new ArrayList<>();
        if(page>4){
            result.setListItems(listItems);
            result.setStatus(200);
        }else{
            try {
                String uri ="https://www.nanjingzu.com/gonglue/list_"+page+".html";
                //使用jsoup获取document对象
                Document document = Jsoup.connect(uri).get();
                Elements elements = document.select("main.l-main").select("div.col-grid");
                for(int i=0;i<elements.size();i++){
                    // The selector chain searches descendants of every match, and attr returns the
                    // first matching element's value, or an empty string when none match.
                    String img=elements.get(i).select("div.image").select("a").select("img").attr("src");
                    if(!img.contains("https://")){
                        img="https://www.nanjingzu.com"+img;
                    }
                    // The card href is always prefixed with the host, unlike the image src, which
                    // is checked first.
                    String url1="https://www.nanjingzu.com"+elements.get(i).select("div.image").select("a").attr("href");
                    String title=elements.get(i).select("div.title").select("h2").text();
                    String time=elements.get(i).select("span.u-time").text();
                    ListItem listItem=new ListItem();
                    listItem.setUrl(url1);
                    listItem.setTitle(title);
                    listItem.setImg(img);
                    listItem.setTime(time);
                    listItems.add(listItem);
                }
                result.setListItems(listItems);
                result.setStatus(200);
            } catch (IOException e) {
                result.setStatus(400);
            }
        }
        return result;
    }

    /**
     * Same card layout and parsing as getGongLue on a different list path, with the empty-page
     * cutoff after page 2.
     */
    public static Result getYouJi(int page) {
        Result result=new Result();
        List<ListItem> listItems=new ArrayList<>();
        if(page>2){
            result.setListItems(listItems);
            result.setStatus(200);
        }else{
            try {
                String uri ="https://www.nanjingzu.com/youji/list_"+page+".html";
                //使用jsoup获取document对象
                Document document = Jsoup.connect(uri).get();
                Elements elements = document.select("main.l-main").select("div.col-grid");
                for(int i=0;i<elements.size();i++){
                    String img=elements.get(i).select("div.image").select("a").select("img").attr("src");
                    if(!img.contains("https://")){
                        img="https://www.nanjingzu.com"+img;
                    }
                    String url1="https://www.nanjingzu.com"+elements.get(i).select("div.image").select("a").attr("href");
                    String title=elements.get(i).select("div.title").select("h2").text();
                    String time=elements.get(i).select("span.u-time").text();
                    ListItem listItem=new ListItem();
                    listItem.setUrl(url1);
                    listItem.setTitle(title);
                    listItem.setImg(img);
                    listItem.setTime(time);
                    listItems.add(listItem);
                }
                result.setListItems(listItems);
                result.setStatus(200);
            } catch (IOException e) {
                result.setStatus(400);
            }
        }
        return result;
    }

    /**
     * Reads every li of the list groups on one fixed page; there is no paging.
     */
    public static Result getGongJu() {
        Result result=new Result();
        List<GongJuItem> gongJuItems=new ArrayList<>();
        try {
            String uri ="http://www.tiku.cn/";
            //使用jsoup获取document对象
            Document document = Jsoup.connect(uri).get();
            Elements elements = document.select("div.row").select("div.col-lg").select("ul.list-group").select("li");
            // Starts at index 1, so the first li of the combined selection is never turned into an
            // item.
            for(int i=1;i<elements.size();i++){
                // Joins the muted span text and the link text with one space, so "A" and "B" give
                // "A B"; if the span is missing the title starts with a space.
                String title=elements.get(i).select("span.text-muted").text()+" "+elements.get(i).select("a").text();
                String url1="http://www.tiku.cn"+elements.get(i).select("a").attr("href");
                GongJuItem gongJuItem=new GongJuItem();
                gongJuItem.setUrl(url1);
                gongJuItem.setTitle(title);
                gongJuItems.add(gongJuItem);
            }
            result.setGongJuItems(gongJuItems);
            result.setStatus(200);
        } catch (IOException e) {
            result.setStatus(400);
        }
        return result;
    }

    /**
     * Builds recommended entries from each article block of one fixed page, keeping only blocks
     * that have a content link, source text and a source link.
     */
    public static Result getRecommendYu() {
        Result result=new Result();
        List<YuItem> yuItems=new ArrayList<>();
        try {
            String uri ="https://www.juzikong.com/";
            //使用jsoup获取document对象
            Document document = Jsoup.connect(uri).get();
            Elements elements = document.select("article.container_3DEAJ");
            for(int i=0;i<elements.size();i++){
                YuItem yuItem=new YuItem();
                // A source block with text but no link fails the third check. If any check fails,
                // the item keeps no URLs and is dropped below.
                if(TextUtils.isEmpty(elements.get(i).select("a.contentLink_1mEsJ").attr("href"))
                || TextUtils.isEmpty(elements.get(i).select("div.source_2RP0v").text())
                || TextUtils.isEmpty(elements.get(i).select("div.source_2RP0v").select("a").eq(0).attr("href"))
                ){

                }else{
                    // The hrefs pass the emptiness checks above and are stored with the host
                    // prefixed.
                    yuItem.setItemUrl("https://www.juzikong.com"+elements.get(i).select("a.contentLink_1mEsJ").attr("href"));
                    yuItem.setSource(elements.get(i).select("div.source_2RP0v").text());
                    yuItem.setSourceUrl("https://www.juzikong.com"+elements.get(i).select("div.source_2RP0v").select("a").get(0).attr("href"));
                }
                // The span at index 0 is skipped; the rest are joined with newlines and no
                // trailing newline, so spans [x, a, b, c] give "a\nb\nc". Fewer than two spans
                // give empty content.
                Elements elements1=elements.get(i).select("p.content_3JN90").select("span");
                StringBuffer sb = new StringBuffer();
                for(int j=1;j<elements1.size();j++){
                    if(j<elements1.size()-1) {
                        sb.append(elements1.get(j).text());
                        sb.append("\n");
                    }else{
                        sb.append(elements1.get(j).text());
                    }
                }
                yuItem.setContent(sb.toString());
                // Blocks that failed the checks never got a source URL, so this test drops them
                // even though their content was built.
                if(!TextUtils.isEmpty(yuItem.getSourceUrl())) {
                    yuItems.add(yuItem);
                }
            }
            result.setYuItems(yuItems);
            result.setStatus(200);
        } catch (IOException e) {
            result.setStatus(400);
        }
        return result;
    }

    /**
     * Fetches url with "?page=" and the page number, sets the page title and returns one YuItem
     * per content block.
     */
    public static Result getGoodListOther(String url,int page) {
        Result result=new Result();
        List<YuItem> yuItems=new ArrayList<>();
        try {
            String uri =url+"?page="+page;
            //使用jsoup获取document对象
            Document document = Jsoup.connect(uri).get();
            // The title comes from the first of three title-class variants whose span text is not
            // empty; if all are empty the third variant's empty text is stored.
            if(!TextUtils.isEmpty(document.select("div.title__XP6B").select("span").text())) {
                result.setTitle(document.select("div.title__XP6B").select("span").text());
            }else if(!TextUtils.isEmpty(document.select("div.title_12kvC").select("span").text())){
                result.setTitle(document.select("div.title_12kvC").select("span").text());
            }else{
                result.setTitle(document.select("div.title_Yf0px").select("span").text());
            }

            Elements elements1 = document.select("div.content_1M-w2");
            for(int j=0;j<elements1.size();j++){
                YuItem yuItem=new YuItem();
                // Each content block needs at least one link: get(0) throws otherwise, and that
                // exception is not caught. The first link gives both the item URL and the content
                // text.
                yuItem.setItemUrl("https://www.juzikong.com"+elements1.get(j).select("a").get(0).attr("href"));
                yuItem.setContent(elements1.get(j).select("a").get(0).text());
                // Source fields are set only when the source text is non-empty; the link comes
                // from the link-wrapper span, or from a.link_2Axjj when that span has no href.
                if(!elements1.get(j).select("div.source_67xHV").text().equals("")){
                    if(!elements1.get(j).select("div.source_67xHV").select("span.link-wrapper_100nX").select("a").attr("href").equals("")) {
                        yuItem.setSourceUrl("https://www.juzikong.com" + elements1.get(j).select("div.source_67xHV").select("span.link-wrapper_100nX").select("a").attr("href"));
                        yuItem.setSource(elements1.get(j).select("div.source_67xHV").text());
                    }else{
                        yuItem.setSourceUrl("https://www.juzikong.com" + elements1.get(j).select("div.source_67xHV").select("a.link_2Axjj").attr("href"));
                        yuItem.setSource(elements1.get(j).select("div.source_67xHV").text());
                    }
                }
                // Unlike getRecommendYu, items are added even when they have no source, so
                // sourceUrl may be unset.
                yuItems.add(yuItem);
            }
            result.setYuItems(yuItems);
            result.setStatus(200);
        } catch (IOException e) {
            result.setStatus(400);
        }
        return result;
    }

    /**
     * Fetches one detail page: the main entry goes into result via setYuItem, and the related
     * links go into the item list.
     */
    public static Result getJuZiDetail(String url) {
        Result result=new Result();
        List<YuItem> yuItems=new ArrayList<>();
        YuItem yuItem=new YuItem();
        try {
            //使用jsoup获取document对象
            Document document = Jsoup.connect(url).get();
            // Content text is read from h1.content_3Ophc inside div.body_X2Erj; when nothing
            // matches it is an empty string.
            yuItem.setContent(document.select("div.body_X2Erj").select("h1.content_3Ophc").text());
            // The fallback takes the author link inside div.source_k3c7N, where the source text
            // comes from in both branches.
            if(!document.select("span.link-wrapper_100nX").select("a").attr("href").equals("")){
                yuItem.setSourceUrl("https://www.juzikong.com"+document.select("span.link-wrapper_100nX").select("a").attr("href"));
                yuItem.setSource(document.select("div.source_k3c7N").text());
            }else{
                yuItem.setSourceUrl("https://www.juzikong.com"+document.select("div.source_k3c7N").select("a.link_2Axjj").attr("href"));
                yuItem.setSource(document.select("div.source_k3c7N").text());
            }
            // The main item is stored before the related list is parsed, so a later IOException
            // still leaves it set while the list is not.
            result.setYuItem(yuItem);

            Elements elements=document.select("ul.related-list_n1kTi").select("li");

            for(int i=0;i<elements.size();i++){
                YuItem yuItem1=new YuItem();
                // The "◆" prefix marks each related entry in the display text, and each entry gets
                // its li's link with the host prefixed.
                yuItem1.setContent("◆"+elements.get(i).text());
                yuItem1.setItemUrl("https://www.juzikong.com"+elements.get(i).select("a").attr("href"));
                yuItems.add(yuItem1);
            }

            result.setYuItems(yuItems);
            result.setStatus(200);
        } catch (IOException e) {
            result.setStatus(400);
        }
        return result;
    }

    /**
     * Scrapes one page of a category chosen by type into cards with cover, title, link and
     * multi-line content.
     */
    public static Result getTabList(int type,int page) {
        Result result=new Result();
        List<YuItem> contents=new ArrayList<>();
        // type must be one of TYPE_MOVIES to TYPE_SERIES. For any other value, url stays null when
        // it reaches Jsoup.connect.
        String url = null;
        switch (type){
            case TYPE_MOVIES:
                url="https://www.juzikong.com/categories/works/movies?page="+page;
                break;
            case TYPE_NOVELS:
                url="https://www.juzikong.com/categories/works/novels?page="+page;
                break;
            case TYPE_PROSES:
                url="https://www.juzikong.com/categories/works/proses?page="+page;
                break;
            case TYPE_ANIMES:
                url="https://www.juzikong.com/categories/works/animes?page="+page;
                break;
            case TYPE_SERIES:
                url="https://www.juzikong.com/categories/works/series?page="+page;
                break;
        }
        try {
            Document document = Jsoup.connect(url).get();
            Elements elements = document.select("div.card_Agfcp");
            for(Element element:elements){
                YuItem yuItem=new YuItem();
                yuItem.setItemUrl("https://www.juzikong.com"+element.select("div.title_1SM0X").select("a").attr("href"));
                String webface=element.select("div.cover_3EOzk").select("img").attr("src");
                // The cover src is stored without a host prefix, unlike the item URL above.
                yuItem.setWebFace(webface);
                String title=element.select("div.title_1SM0X").text();
                yuItem.setTitle(title);
                String contentText=element.select("p").text();
                // Splits on single spaces and rejoins with newlines, so "a b c" becomes "a\nb\nc";
                // two spaces in a row leave an empty line, and empty text gives empty content.
                String[] contentsStr=contentText.split(" ");
                StringBuffer sb = new StringBuffer();
                for(int j=0;j<contentsStr.length;j++){
                    if(j==contentsStr.length-1){
                        sb.append(contentsStr[j]);
                    }else{
                        sb.append(contentsStr[j]);
                        sb.append("\n");
                    }
                }
                yuItem.setContent(sb.toString());
                contents.add(yuItem);
            }
            result.setYuItems(contents);
            result.setStatus(200);
        } catch (IOException e) {
            result.setStatus(400);
        }
        return result;
    }

    /**
     * Reads the channel listing page but only the dl groups at indexes 4 and 5, making one item
     * per dd entry in them; the other groups are ignored.
     */
    public static Result getItem(){
        Result result=new Result();
        List<YuItem> yuItems=new ArrayList<>();
        try {
            String uri ="https://www.juzikong.com/channels";
            Document document = Jsoup.connect(uri).get();
            Elements elements=document.select("dl.channel_1WBov");
            for(int i=0;i<elements.size();i++){
                if(i==4 || i==5){
                    Elements elements1=elements.get(i).select("dd");
                    for(int j=0;j<elements1.size();j++){
                        YuItem yuItem=new YuItem();
                        // Title, image and URL all come from the first link in the dd; its href is
                        // stored without the host prefix used elsewhere, and a dd without a link
                        // makes get(0) throw.
                        yuItem.setTitle(elements1.get(j).select("a").get(0).attr("title"));
                        yuItem.setWebFace(elements1.get(j).select("a").get(0).select("img").attr("src"));
                        yuItem.setItemUrl(elements1.get(j).select("a").get(0).attr("href"));
                        yuItems.add(yuItem);
                    }
                }
            }
            result.setYuItems(yuItems);
            result.setStatus(200);
        } catch (IOException e) {
            result.setStatus(400);
        }
        return result;
    }
}
