/*
 * A view command that carries a second value besides the id and first value.
 */
package com.calnemex.baselist.entity;

public class BiCommandEntity<T, U> extends CommandEntity<T> {

    private final U u;

    public BiCommandEntity(int id, T t, U u) {
        super(id, t);
        this.u = u;
    }

    public U getU() {
        return u;
    }
}
