package app.ui.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** 
 * Supplies items by delegating creation to a factory.
 */
public final class ItemSupplier implements Function0<Unit> {

  /**
   * Defines a factory contract for creating items.
   */
  public interface ItemFactory {
    Unit createItem(int index);
  }

  public final ItemFactory factory;

  /**
   * The index argument is ignored; every call to c() asks the factory for index 1.
   */
  public ItemSupplier(ItemFactory factory, int index) {
    this.factory = factory;
  }

  @Override
  public Unit invoke() {
    return factory.createItem(1);
  }
}
