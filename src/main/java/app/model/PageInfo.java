/*
 * Mutable holder for a page's summary, title, URL and page count, with a plain getter and setter
 * for each and no checks. Unset fields read as null, or 0 for the count.
 */
package app.model;

public class PageInfo {

    private String summary;
    private String title;
    private int pages;
    private String url;

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public int getPages() {
        return pages;
    }

    public String getUrl() {
        return url;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
