/*
 * Pairs a news count with a list of NewsItem entries in two nullable final fields, set once by a
 * constructor. Equality compares both fields null-safely, and the hash combines them in order with
 * null counting as 0.
 */
package app.market.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FinanceNews {

    public final Integer totalNews;

    public final List<NewsItem> news;

    public FinanceNews() {
        this.totalNews = null;
        this.news = null;
    }

    /**
     * totalNews is stored independently of news, so nothing here ties it to news.size().
     */
    public FinanceNews(Integer totalNews, List<NewsItem> news) {
        this.totalNews = totalNews;
        this.news = news;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FinanceNews)) {
            return false;
        }
        FinanceNews financeNews = (FinanceNews) obj;
        return Intrinsics.areEqual(this.totalNews, financeNews.totalNews) && Intrinsics.areEqual(this.news, financeNews.news);
    }

    @Override
    public int hashCode() {
        Integer totalNews = this.totalNews;
        int result = (totalNews != null ? totalNews.hashCode() : 0) * 31;
        List<NewsItem> news = this.news;
        // With totalNews 3 (hash 3) and news null, the result is 3 * 31 + 0 = 93.
        return result + (news != null ? news.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CDNewsBelvarix(totaleNews=");
        sb.append(this.totalNews);
        sb.append(", news=");
        sb.append(this.news);
        sb.append(")");
        return sb.toString();
    }
}
