/*
 * Gson fills both fields by their JSON names. DdqPresenter makes one tab titled by title and one
 * page built from type.
 */
package com.raldevia.shoppingguide.model.response;

/**
 * A rush round: its title and the type its goods are asked by.
 */
public class RushRound {

    private String title;

    private String type;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
