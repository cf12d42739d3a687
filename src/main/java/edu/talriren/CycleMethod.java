/*
 * Mirrors the three JavaFX gradient cycle methods. Each constant holds its JavaFX counterpart, and
 * get maps a JavaFX value back to the matching constant.
 */
package edu.talriren;

public enum CycleMethod {

  NO_CYCLE(javafx.scene.paint.CycleMethod.NO_CYCLE),
  REFLECT(javafx.scene.paint.CycleMethod.REFLECT),
  REPEAT(javafx.scene.paint.CycleMethod.REPEAT);

  final javafx.scene.paint.CycleMethod cycleMethod;

  CycleMethod(final javafx.scene.paint.CycleMethod cycleMethod) {
    this.cycleMethod = cycleMethod;
  }

  static CycleMethod get(final javafx.scene.paint.CycleMethod cycleMethod) {

    // A null argument throws NullPointerException from the switch; each listed JavaFX constant
    // returns the constant of the same name.
    switch (cycleMethod) {
      case NO_CYCLE: return NO_CYCLE;
      case REFLECT : return REFLECT;
      case REPEAT  : return REPEAT;
    }

    return null;

  }

}
