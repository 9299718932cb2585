package com.calnemex.baselist.entity;

/**
 * A command from a view: the view's id and what it carries.
 */
public class CommandEntity<T> {

    private final int id;
    private T t;

    public CommandEntity(int id, T t) {
        this.id = id;
        this.t = t;
    }

    public int getId() {
        return id;
    }

    public T getT() {
        return t;
    }

    public void setT(T t) {
        this.t = t;
    }
}
