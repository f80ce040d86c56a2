package app.ui.listeners;

import t.i;

import t.n.b.a_2;

/** 
 * Supplies items by delegating creation to a factory.
 */
public final class ItemSupplier implements a_2 {

  /**
   * Defines a factory contract for creating items.
   */
  public interface ItemFactory {
    i createItem(int index);
  }

  public final ItemFactory factory;

  /**
   * The index argument is ignored; every call to c() asks the factory for index 1.
   */
  public ItemSupplier(ItemFactory factory, int index) {
    this.factory = factory;
  }

  @Override
  public Object c() {
    return factory.createItem(1);
  }
}
