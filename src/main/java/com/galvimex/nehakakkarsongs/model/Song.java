/*
 * A plain mutable holder for one category record. Every value, including the flags and the sort
 * order, is kept as the raw text of its tag, so callers compare strings rather than booleans or
 * numbers. The adapters show its title, and its keyword, playlist code, playlist flag and content
 * become the extras of the videos screen.
 */
package com.galvimex.nehakakkarsongs.model;

/**
 * One category of the XML service, as TabsActivity.parseCategories reads it: one field per tag.
 */
public class Song {
    private String itemId;
    private String title;
    private String keyword;
    /**
     * Passed on as the category_content extra; ServerTest builds it as "About " followed by the
     * keyword and the code.
     */
    private String categoryContent;
    private String image;
    /**
     * The tests pair a playlist code with isPlaylist "true" and an empty keyword; a search
     * category has the reverse.
     */
    private String playlistCode;
    /**
     * Kept as text and sent as the IsPlayList extra; the tests pass "true" or "false".
     */
    private String isPlaylist;
    private String sortOrder;
    private String isRedirect;
    private String redirectionPackage;
    private String isActive;

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getCategoryContent() {
        return categoryContent;
    }

    public void setCategoryContent(String categoryContent) {
        this.categoryContent = categoryContent;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPlaylistCode() {
        return playlistCode;
    }

    public void setPlaylistCode(String playlistCode) {
        this.playlistCode = playlistCode;
    }

    public String getIsPlaylist() {
        return isPlaylist;
    }

    public void setIsPlaylist(String isPlaylist) {
        this.isPlaylist = isPlaylist;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getIsRedirect() {
        return isRedirect;
    }

    public void setIsRedirect(String isRedirect) {
        this.isRedirect = isRedirect;
    }

    public String getRedirectionPackage() {
        return redirectionPackage;
    }

    public void setRedirectionPackage(String redirectionPackage) {
        this.redirectionPackage = redirectionPackage;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }
}
