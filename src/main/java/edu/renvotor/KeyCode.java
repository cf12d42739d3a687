/*
 * An enum that gives the program its own set of key codes, each constant wrapping the same-named
 * javafx.scene.input.KeyCode in a final field set by the constructor. The classification
 * predicates forward to that wrapped JavaFX value, so a constant is classified exactly as its
 * JavaFX counterpart is. The package-private get method converts the other way: it switches over a
 * JavaFX code and returns the constant of the same name, or null when no case matches. Constants,
 * field and switch must be kept in step by hand, because nothing links a new constant to a case in
 * get.
 */
package edu.renvotor;

/**
 * Describes all possible key codes, each one backed by a
 * {@link javafx.scene.input.KeyCode}.
 * Some keys may not be implemented on particular platforms.
 */
public enum KeyCode {
    /**
     * Constants are sorted by name as strings, and ordinal(), compareTo and EnumSet iteration all
     * follow this declaration order. Inserting a constant shifts the ordinal of every constant
     * after it, so any value stored by ordinal would change meaning. Each constant passes the
     * JavaFX constant of the identical name. A newly added constant also needs its own case in
     * get, or get returns null for its JavaFX code.
     */
    A(javafx.scene.input.KeyCode.A),
    ACCEPT(javafx.scene.input.KeyCode.ACCEPT),
    ADD(javafx.scene.input.KeyCode.ADD),
    AGAIN(javafx.scene.input.KeyCode.AGAIN),
    ALL_CANDIDATES(javafx.scene.input.KeyCode.ALL_CANDIDATES),
    ALPHANUMERIC(javafx.scene.input.KeyCode.ALPHANUMERIC),
    ALT(javafx.scene.input.KeyCode.ALT),
    ALT_GRAPH(javafx.scene.input.KeyCode.ALT_GRAPH),
    AMPERSAND(javafx.scene.input.KeyCode.AMPERSAND),
    ASTERISK(javafx.scene.input.KeyCode.ASTERISK),
    AT(javafx.scene.input.KeyCode.AT),
    B(javafx.scene.input.KeyCode.B),
    BACK_QUOTE(javafx.scene.input.KeyCode.BACK_QUOTE),
    BACK_SLASH(javafx.scene.input.KeyCode.BACK_SLASH),
    BACK_SPACE(javafx.scene.input.KeyCode.BACK_SPACE),
    BEGIN(javafx.scene.input.KeyCode.BEGIN),
    BRACELEFT(javafx.scene.input.KeyCode.BRACELEFT),
    BRACERIGHT(javafx.scene.input.KeyCode.BRACERIGHT),
    C(javafx.scene.input.KeyCode.C),
    CANCEL(javafx.scene.input.KeyCode.CANCEL),
    CAPS(javafx.scene.input.KeyCode.CAPS),
    CHANNEL_DOWN(javafx.scene.input.KeyCode.CHANNEL_DOWN),
    CHANNEL_UP(javafx.scene.input.KeyCode.CHANNEL_UP),
    CIRCUMFLEX(javafx.scene.input.KeyCode.CIRCUMFLEX),
    CLEAR(javafx.scene.input.KeyCode.CLEAR),
    CLOSE_BRACKET(javafx.scene.input.KeyCode.CLOSE_BRACKET),
    CODE_INPUT(javafx.scene.input.KeyCode.CODE_INPUT),
    COLON(javafx.scene.input.KeyCode.COLON),
    COLORED_KEY_0(javafx.scene.input.KeyCode.COLORED_KEY_0),
    COLORED_KEY_1(javafx.scene.input.KeyCode.COLORED_KEY_1),
    COLORED_KEY_2(javafx.scene.input.KeyCode.COLORED_KEY_2),
    COLORED_KEY_3(javafx.scene.input.KeyCode.COLORED_KEY_3),
    COMMA(javafx.scene.input.KeyCode.COMMA),
    COMMAND(javafx.scene.input.KeyCode.COMMAND),
    COMPOSE(javafx.scene.input.KeyCode.COMPOSE),
    CONTEXT_MENU(javafx.scene.input.KeyCode.CONTEXT_MENU),
    CONTROL(javafx.scene.input.KeyCode.CONTROL),
    CONVERT(javafx.scene.input.KeyCode.CONVERT),
    COPY(javafx.scene.input.KeyCode.COPY),
    CUT(javafx.scene.input.KeyCode.CUT),
    D(javafx.scene.input.KeyCode.D),
    DEAD_ABOVEDOT(javafx.scene.input.KeyCode.DEAD_ABOVEDOT),
    DEAD_ABOVERING(javafx.scene.input.KeyCode.DEAD_ABOVERING),
    DEAD_ACUTE(javafx.scene.input.KeyCode.DEAD_ACUTE),
    DEAD_BREVE(javafx.scene.input.KeyCode.DEAD_BREVE),
    DEAD_CARON(javafx.scene.input.KeyCode.DEAD_CARON),
    DEAD_CEDILLA(javafx.scene.input.KeyCode.DEAD_CEDILLA),
    DEAD_CIRCUMFLEX(javafx.scene.input.KeyCode.DEAD_CIRCUMFLEX),
    DEAD_DIAERESIS(javafx.scene.input.KeyCode.DEAD_DIAERESIS),
    DEAD_DOUBLEACUTE(javafx.scene.input.KeyCode.DEAD_DOUBLEACUTE),
    DEAD_GRAVE(javafx.scene.input.KeyCode.DEAD_GRAVE),
    DEAD_IOTA(javafx.scene.input.KeyCode.DEAD_IOTA),
    DEAD_MACRON(javafx.scene.input.KeyCode.DEAD_MACRON),
    DEAD_OGONEK(javafx.scene.input.KeyCode.DEAD_OGONEK),
    DEAD_SEMIVOICED_SOUND(javafx.scene.input.KeyCode.DEAD_SEMIVOICED_SOUND),
    DEAD_TILDE(javafx.scene.input.KeyCode.DEAD_TILDE),
    DEAD_VOICED_SOUND(javafx.scene.input.KeyCode.DEAD_VOICED_SOUND),
    DECIMAL(javafx.scene.input.KeyCode.DECIMAL),
    DELETE(javafx.scene.input.KeyCode.DELETE),
    DIGIT0(javafx.scene.input.KeyCode.DIGIT0),
    DIGIT1(javafx.scene.input.KeyCode.DIGIT1),
    DIGIT2(javafx.scene.input.KeyCode.DIGIT2),
    DIGIT3(javafx.scene.input.KeyCode.DIGIT3),
    DIGIT4(javafx.scene.input.KeyCode.DIGIT4),
    DIGIT5(javafx.scene.input.KeyCode.DIGIT5),
    DIGIT6(javafx.scene.input.KeyCode.DIGIT6),
    DIGIT7(javafx.scene.input.KeyCode.DIGIT7),
    DIGIT8(javafx.scene.input.KeyCode.DIGIT8),
    DIGIT9(javafx.scene.input.KeyCode.DIGIT9),
    DIVIDE(javafx.scene.input.KeyCode.DIVIDE),
    DOLLAR(javafx.scene.input.KeyCode.DOLLAR),
    DOWN(javafx.scene.input.KeyCode.DOWN),
    E(javafx.scene.input.KeyCode.E),
    EJECT_TOGGLE(javafx.scene.input.KeyCode.EJECT_TOGGLE),
    END(javafx.scene.input.KeyCode.END),
    ENTER(javafx.scene.input.KeyCode.ENTER),
    EQUALS(javafx.scene.input.KeyCode.EQUALS),
    ESCAPE(javafx.scene.input.KeyCode.ESCAPE),
    EURO_SIGN(javafx.scene.input.KeyCode.EURO_SIGN),
    EXCLAMATION_MARK(javafx.scene.input.KeyCode.EXCLAMATION_MARK),
    F(javafx.scene.input.KeyCode.F),
    /**
     * Because the order is by string, the function keys run F1, F10 through F19, F2, F20 through
     * F24, then F3 to F9. Ordinals therefore do not follow the key number. For example, F2 comes
     * after F19, so F2.compareTo(F19) is positive.
     */
    F1(javafx.scene.input.KeyCode.F1),
    F10(javafx.scene.input.KeyCode.F10),
    F11(javafx.scene.input.KeyCode.F11),
    F12(javafx.scene.input.KeyCode.F12),
    F13(javafx.scene.input.KeyCode.F13),
    F14(javafx.scene.input.KeyCode.F14),
    F15(javafx.scene.input.KeyCode.F15),
    F16(javafx.scene.input.KeyCode.F16),
    F17(javafx.scene.input.KeyCode.F17),
    F18(javafx.scene.input.KeyCode.F18),
    F19(javafx.scene.input.KeyCode.F19),
    F2(javafx.scene.input.KeyCode.F2),
    F20(javafx.scene.input.KeyCode.F20),
    F21(javafx.scene.input.KeyCode.F21),
    F22(javafx.scene.input.KeyCode.F22),
    F23(javafx.scene.input.KeyCode.F23),
    F24(javafx.scene.input.KeyCode.F24),
    F3(javafx.scene.input.KeyCode.F3),
    F4(javafx.scene.input.KeyCode.F4),
    F5(javafx.scene.input.KeyCode.F5),
    F6(javafx.scene.input.KeyCode.F6),
    F7(javafx.scene.input.KeyCode.F7),
    F8(javafx.scene.input.KeyCode.F8),
    F9(javafx.scene.input.KeyCode.F9),
    FAST_FWD(javafx.scene.input.KeyCode.FAST_FWD),
    FINAL(javafx.scene.input.KeyCode.FINAL),
    FIND(javafx.scene.input.KeyCode.FIND),
    FULL_WIDTH(javafx.scene.input.KeyCode.FULL_WIDTH),
    G(javafx.scene.input.KeyCode.G),
    GAME_A(javafx.scene.input.KeyCode.GAME_A),
    GAME_B(javafx.scene.input.KeyCode.GAME_B),
    GAME_C(javafx.scene.input.KeyCode.GAME_C),
    GAME_D(javafx.scene.input.KeyCode.GAME_D),
    GREATER(javafx.scene.input.KeyCode.GREATER),
    H(javafx.scene.input.KeyCode.H),
    HALF_WIDTH(javafx.scene.input.KeyCode.HALF_WIDTH),
    HELP(javafx.scene.input.KeyCode.HELP),
    HIRAGANA(javafx.scene.input.KeyCode.HIRAGANA),
    HOME(javafx.scene.input.KeyCode.HOME),
    I(javafx.scene.input.KeyCode.I),
    INFO(javafx.scene.input.KeyCode.INFO),
    INPUT_METHOD_ON_OFF(javafx.scene.input.KeyCode.INPUT_METHOD_ON_OFF),
    INSERT(javafx.scene.input.KeyCode.INSERT),
    INVERTED_EXCLAMATION_MARK(javafx.scene.input.KeyCode.INVERTED_EXCLAMATION_MARK),
    J(javafx.scene.input.KeyCode.J),
    JAPANESE_HIRAGANA(javafx.scene.input.KeyCode.JAPANESE_HIRAGANA),
    JAPANESE_KATAKANA(javafx.scene.input.KeyCode.JAPANESE_KATAKANA),
    JAPANESE_ROMAN(javafx.scene.input.KeyCode.JAPANESE_ROMAN),
    K(javafx.scene.input.KeyCode.K),
    KANA(javafx.scene.input.KeyCode.KANA),
    KANA_LOCK(javafx.scene.input.KeyCode.KANA_LOCK),
    KANJI(javafx.scene.input.KeyCode.KANJI),
    KATAKANA(javafx.scene.input.KeyCode.KATAKANA),
    KP_DOWN(javafx.scene.input.KeyCode.KP_DOWN),
    KP_LEFT(javafx.scene.input.KeyCode.KP_LEFT),
    KP_RIGHT(javafx.scene.input.KeyCode.KP_RIGHT),
    KP_UP(javafx.scene.input.KeyCode.KP_UP),
    L(javafx.scene.input.KeyCode.L),
    LEFT(javafx.scene.input.KeyCode.LEFT),
    LEFT_PARENTHESIS(javafx.scene.input.KeyCode.LEFT_PARENTHESIS),
    LESS(javafx.scene.input.KeyCode.LESS),
    M(javafx.scene.input.KeyCode.M),
    META(javafx.scene.input.KeyCode.META),
    MINUS(javafx.scene.input.KeyCode.MINUS),
    MODECHANGE(javafx.scene.input.KeyCode.MODECHANGE),
    MULTIPLY(javafx.scene.input.KeyCode.MULTIPLY),
    MUTE(javafx.scene.input.KeyCode.MUTE),
    N(javafx.scene.input.KeyCode.N),
    NONCONVERT(javafx.scene.input.KeyCode.NONCONVERT),
    NUM_LOCK(javafx.scene.input.KeyCode.NUM_LOCK),
    NUMBER_SIGN(javafx.scene.input.KeyCode.NUMBER_SIGN),
    /**
     * The keypad digits are separate constants from DIGIT0 to DIGIT9, and get maps each to its own
     * counterpart. An equality test against DIGIT5 does not match NUMPAD5. Code that wants any 5
     * key must test both constants or use a predicate.
     */
    NUMPAD0(javafx.scene.input.KeyCode.NUMPAD0),
    NUMPAD1(javafx.scene.input.KeyCode.NUMPAD1),
    NUMPAD2(javafx.scene.input.KeyCode.NUMPAD2),
    NUMPAD3(javafx.scene.input.KeyCode.NUMPAD3),
    NUMPAD4(javafx.scene.input.KeyCode.NUMPAD4),
    NUMPAD5(javafx.scene.input.KeyCode.NUMPAD5),
    NUMPAD6(javafx.scene.input.KeyCode.NUMPAD6),
    NUMPAD7(javafx.scene.input.KeyCode.NUMPAD7),
    NUMPAD8(javafx.scene.input.KeyCode.NUMPAD8),
    NUMPAD9(javafx.scene.input.KeyCode.NUMPAD9),
    O(javafx.scene.input.KeyCode.O),
    /** Represents the open bracket key. */
    OPEN_BRACKET(javafx.scene.input.KeyCode.OPEN_BRACKET),
    P(javafx.scene.input.KeyCode.P),
    PAGE_DOWN(javafx.scene.input.KeyCode.PAGE_DOWN),
    PAGE_UP(javafx.scene.input.KeyCode.PAGE_UP),
    PASTE(javafx.scene.input.KeyCode.PASTE),
    PAUSE(javafx.scene.input.KeyCode.PAUSE),
    PERIOD(javafx.scene.input.KeyCode.PERIOD),
    PLAY(javafx.scene.input.KeyCode.PLAY),
    /** Represents the plus key. */
    PLUS(javafx.scene.input.KeyCode.PLUS),
    POUND(javafx.scene.input.KeyCode.POUND),
    POWER(javafx.scene.input.KeyCode.POWER),
    PREVIOUS_CANDIDATE(javafx.scene.input.KeyCode.PREVIOUS_CANDIDATE),
    PRINTSCREEN(javafx.scene.input.KeyCode.PRINTSCREEN),
    PROPS(javafx.scene.input.KeyCode.PROPS),
    Q(javafx.scene.input.KeyCode.Q),
    QUOTE(javafx.scene.input.KeyCode.QUOTE),
    QUOTEDBL(javafx.scene.input.KeyCode.QUOTEDBL),
    R(javafx.scene.input.KeyCode.R),
    RECORD(javafx.scene.input.KeyCode.RECORD),
    REWIND(javafx.scene.input.KeyCode.REWIND),
    RIGHT(javafx.scene.input.KeyCode.RIGHT),
    RIGHT_PARENTHESIS(javafx.scene.input.KeyCode.RIGHT_PARENTHESIS),
    ROMAN_CHARACTERS(javafx.scene.input.KeyCode.ROMAN_CHARACTERS),
    S(javafx.scene.input.KeyCode.S),
    SCROLL_LOCK(javafx.scene.input.KeyCode.SCROLL_LOCK),
    SEMICOLON(javafx.scene.input.KeyCode.SEMICOLON),
    SEPARATOR(javafx.scene.input.KeyCode.SEPARATOR),
    SHIFT(javafx.scene.input.KeyCode.SHIFT),
    SHORTCUT(javafx.scene.input.KeyCode.SHORTCUT),
    SLASH(javafx.scene.input.KeyCode.SLASH),
    SOFTKEY_0(javafx.scene.input.KeyCode.SOFTKEY_0),
    SOFTKEY_1(javafx.scene.input.KeyCode.SOFTKEY_1),
    SOFTKEY_2(javafx.scene.input.KeyCode.SOFTKEY_2),
    SOFTKEY_3(javafx.scene.input.KeyCode.SOFTKEY_3),
    SOFTKEY_4(javafx.scene.input.KeyCode.SOFTKEY_4),
    SOFTKEY_5(javafx.scene.input.KeyCode.SOFTKEY_5),
    SOFTKEY_6(javafx.scene.input.KeyCode.SOFTKEY_6),
    SOFTKEY_7(javafx.scene.input.KeyCode.SOFTKEY_7),
    SOFTKEY_8(javafx.scene.input.KeyCode.SOFTKEY_8),
    SOFTKEY_9(javafx.scene.input.KeyCode.SOFTKEY_9),
    SPACE(javafx.scene.input.KeyCode.SPACE),
    STAR(javafx.scene.input.KeyCode.STAR),
    STOP(javafx.scene.input.KeyCode.STOP),
    SUBTRACT(javafx.scene.input.KeyCode.SUBTRACT),
    T(javafx.scene.input.KeyCode.T),
    TAB(javafx.scene.input.KeyCode.TAB),
    TRACK_NEXT(javafx.scene.input.KeyCode.TRACK_NEXT),
    TRACK_PREV(javafx.scene.input.KeyCode.TRACK_PREV),
    U(javafx.scene.input.KeyCode.U),
    /**
     * UNDEFINED is an ordinary constant and get returns it for the JavaFX UNDEFINED code. A null
     * from get therefore means the JavaFX code had no case in the switch, not that the key was
     * undefined.
     */
    UNDEFINED(javafx.scene.input.KeyCode.UNDEFINED),
    /**
     * Represents the underscore key.
     */
    UNDERSCORE(javafx.scene.input.KeyCode.UNDERSCORE),
    UNDO(javafx.scene.input.KeyCode.UNDO),
    UP(javafx.scene.input.KeyCode.UP),
    V(javafx.scene.input.KeyCode.V),
    VOLUME_DOWN(javafx.scene.input.KeyCode.VOLUME_DOWN),
    VOLUME_UP(javafx.scene.input.KeyCode.VOLUME_UP),
    W(javafx.scene.input.KeyCode.W),
    WINDOWS(javafx.scene.input.KeyCode.WINDOWS),
    X(javafx.scene.input.KeyCode.X),
    Y(javafx.scene.input.KeyCode.Y),
    /**
     * The semicolon ends the constant list, and the field and methods below need it there. A new
     * constant goes before it, in its sorted place.
     */
    Z(javafx.scene.input.KeyCode.Z);

    /**
     * This holds the wrapped JavaFX code, which every predicate reads and never changes. It is set
     * once per constant when the enum class is initialised. Each constant passes an enum constant
     * of the JavaFX type, never a null reference, so the predicates can call through it without a
     * null check.
     */
    private final javafx.scene.input.KeyCode keyCode;

    /**
     * Enum constructors are implicitly private, so this runs only for the constants above, once
     * each. The mapping from constant to JavaFX code is fixed for the life of the program.
     */
    KeyCode(javafx.scene.input.KeyCode keyCode) {
        this.keyCode = keyCode;
    }

    /**
     * Returns {@code true} if the key is one of the digit keys 0 - 9.
     * @return {@code true} if the key is a digit key.
     */
    public final boolean isDigitKey(){
        // The answer comes wholly from the wrapped JavaFX code's own classification; the name of
        // this constant plays no part. For example, DIGIT7 forwards to the JavaFX DIGIT7 and
        // returns whatever JavaFX reports for it.
        return keyCode.isDigitKey();
    }
    /**
     * Returns {@code true} if the key is the F1 - F24 function keys on a normal
     * keyboard.
     * @return {@code true} if the key is a Function key.
     */
    public final boolean isFunctionKey(){
        // This forwards to the wrapped JavaFX code, so a constant counts as a function key only if
        // JavaFX says so. Declaration order has no bearing here: F2 and F20 both return true even
        // though F10 through F19 sit between them in the list.
        return keyCode.isFunctionKey();
    }

    /** Returns {@code true} if the key is on the keypad */
    public final boolean isKeypadKey(){
        // This delegates to JavaFX, which decides keypad membership. The answer can therefore
        // differ from what the constant's name suggests, and callers should rely on this method
        // rather than on a prefix such as NUMPAD or KP_.
        return keyCode.isKeypadKey();
    }

    /**
     * Returns {@code true} if the key is one of the letter keys A - Z.
     * @return {@code true} if the key is a letter key.
     */
    public final boolean isLetterKey(){
        // This forwards to the JavaFX code, which reports letters A to Z as letter keys. For
        // example, Q.isLetterKey() is true because the JavaFX Q it wraps is a letter key.
        return keyCode.isLetterKey();
    }

    /**
     * Returns a value that indicates whether the key is a Media key found on
     * multimedia keyboards.
     */
    public final boolean isMediaKey() { return keyCode.isMediaKey(); }


    /**
     * Returns a value that indicates whether the key is a Modifier key, that is,
     * the Shift, Control, Alt, Meta, Windows, Command or Accelerator key.
     * @return {@code true} if the key is a Modifier key; {@code false} otherwise.
     */
    public final boolean isModifierKey(){
        // The modifier test is JavaFX's own, so it can be combined with get. For example,
        // get(javafx SHIFT) returns SHIFT, and SHIFT.isModifierKey() then reports what JavaFX
        // reports for its SHIFT.
        return keyCode.isModifierKey();
    }

    /**
     * Returns true if the key is an arrow key or a key to move focus via the
     * Tab, Home and the Page Up/Down keys.
     * @return {@code true} if it is a navigation key; {@code false} otherwise.
     */
    public final boolean isNavigationKey() {
        // This delegates to the JavaFX navigation test for the wrapped code. Like the other
        // predicates it reads only the final field, so it can be called from any thread without
        // extra locking.
        return keyCode.isNavigationKey();
    }

    /**
     * Returns {@code true} if the key is a white space key such as the space,
     * enter or Tab keys.
     * @return {@code true} if the key is a white space key.
     */
    public final boolean isWhitespaceKey() {
        // This returns the JavaFX whitespace classification of the wrapped code. The result
        // concerns the key, not a typed character, so it needs no event or text to decide.
        return keyCode.isWhitespaceKey();
    }


    /**
     * Returns a {@code KeyCode} for a given {@link javafx.scene.input.KeyCode}, or returns {@code null} if one doesn't exist.
     * @param keyCode a {@code KeyCode} instance to be converted
     * @return the {@code KeyCode}
     */
    static KeyCode get(javafx.scene.input.KeyCode keyCode) {
        // Switching on an enum reference first dereferences it, so get(null) throws
        // NullPointerException before any case is tried. Only a non-null JavaFX code can reach the
        // cases or the null return at the end.
        switch (keyCode){
            // Case labels in a switch over an enum resolve against the selector's type, so ENTER
            // here names the JavaFX constant. The ENTER after return resolves to this enum's
            // constant, which is in scope inside its own body. In each case shown the label and
            // the returned constant share a name. For those codes, the returned constant's field
            // holds the very code passed in: get(javafx ENTER) gives ENTER, whose field is javafx
            // ENTER.
            case ENTER: return ENTER;
            case BACK_SPACE: return BACK_SPACE;
            case TAB: return TAB;
            case CANCEL: return CANCEL;
            case CLEAR: return CLEAR;
            case SHIFT: return SHIFT;
            case CONTROL: return CONTROL;
            case ALT: return ALT;
            case PAUSE: return PAUSE;
            case CAPS: return CAPS;
            case ESCAPE: return ESCAPE;
            case SPACE: return SPACE;
            case PAGE_UP: return PAGE_UP;
            case PAGE_DOWN: return PAGE_DOWN;
            case END: return END;
            case HOME: return HOME;
            case LEFT: return LEFT;
            case UP: return UP;
            case RIGHT: return RIGHT;
            case DOWN: return DOWN;
            // Each case returns at once, so no case falls through to the next, and the order of
            // cases has no effect on the result. It differs from the declaration order above, so
            // look up a key by name, not by position. Repeating a case label is a compile-time
            // error, which stops one JavaFX code from mapping to two constants.
            case COMMA: return COMMA;
            case MINUS: return MINUS;
            case PERIOD: return PERIOD;
            case SLASH: return SLASH;
            case DIGIT0: return DIGIT0;
            case DIGIT1: return DIGIT1;
            case DIGIT2: return DIGIT2;
            case DIGIT3: return DIGIT3;
            case DIGIT4: return DIGIT4;
            case DIGIT5: return DIGIT5;
            case DIGIT6: return DIGIT6;
            case DIGIT7: return DIGIT7;
            case DIGIT8: return DIGIT8;
            case DIGIT9: return DIGIT9;
            case SEMICOLON: return SEMICOLON;
            case EQUALS: return EQUALS;
            case A: return A;
            case B: return B;
            case C: return C;
            case D: return D;
            case E: return E;
            case F: return F;
            case G: return G;
            case H: return H;
            case I: return I;
            case J: return J;
            case K: return K;
            case L: return L;
            case M: return M;
            case N: return N;
            case O: return O;
            case P: return P;
            case Q: return Q;
            case R: return R;
            case S: return S;
            case T: return T;
            case U: return U;
            case V: return V;
            case W: return W;
            case X: return X;
            case Y: return Y;
            case Z: return Z;
            case OPEN_BRACKET: return OPEN_BRACKET;
            case BACK_SLASH: return BACK_SLASH;
            case CLOSE_BRACKET: return CLOSE_BRACKET;
            case NUMPAD0: return NUMPAD0;
            case NUMPAD1: return NUMPAD1;
            case NUMPAD2: return NUMPAD2;
            case NUMPAD3: return NUMPAD3;
            case NUMPAD4: return NUMPAD4;
            case NUMPAD5: return NUMPAD5;
            case NUMPAD6: return NUMPAD6;
            case NUMPAD7: return NUMPAD7;
            case NUMPAD8: return NUMPAD8;
            case NUMPAD9: return NUMPAD9;
            case MULTIPLY: return MULTIPLY;
            case ADD: return ADD;
            case SEPARATOR: return SEPARATOR;
            case SUBTRACT: return SUBTRACT;
            case DECIMAL: return DECIMAL;
            case DIVIDE: return DIVIDE;
            case DELETE: return DELETE;
            case NUM_LOCK: return NUM_LOCK;
            case SCROLL_LOCK: return SCROLL_LOCK;
            // Here the function keys are listed in numeric order, unlike the string order of the
            // declarations. Both orders reach the same constants because each case returns its own
            // constant by name.
            case F1: return F1;
            case F2: return F2;
            case F3: return F3;
            case F4: return F4;
            case F5: return F5;
            case F6: return F6;
            case F7: return F7;
            case F8: return F8;
            case F9: return F9;
            case F10: return F10;
            case F11: return F11;
            case F12: return F12;
            case F13: return F13;
            case F14: return F14;
            case F15: return F15;
            case F16: return F16;
            case F17: return F17;
            case F18: return F18;
            case F19: return F19;
            case F20: return F20;
            case F21: return F21;
            case F22: return F22;
            case F23: return F23;
            case F24: return F24;
            case PRINTSCREEN: return PRINTSCREEN;
            case INSERT: return INSERT;
            case HELP: return HELP;
            case META: return META;
            case BACK_QUOTE: return BACK_QUOTE;
            case QUOTE: return QUOTE;
            case KP_UP: return KP_UP;
            case KP_DOWN: return KP_DOWN;
            case KP_LEFT: return KP_LEFT;
            case KP_RIGHT: return KP_RIGHT;
            case DEAD_GRAVE: return DEAD_GRAVE;
            case DEAD_ACUTE: return DEAD_ACUTE;
            case DEAD_CIRCUMFLEX: return DEAD_CIRCUMFLEX;
            case DEAD_TILDE: return DEAD_TILDE;
            case DEAD_MACRON: return DEAD_MACRON;
            case DEAD_BREVE: return DEAD_BREVE;
            case DEAD_ABOVEDOT: return DEAD_ABOVEDOT;
            case DEAD_DIAERESIS: return DEAD_DIAERESIS;
            case DEAD_ABOVERING: return DEAD_ABOVERING;
            case DEAD_DOUBLEACUTE: return DEAD_DOUBLEACUTE;
            case DEAD_CARON: return DEAD_CARON;
            case DEAD_CEDILLA: return DEAD_CEDILLA;
            case DEAD_OGONEK: return DEAD_OGONEK;
            case DEAD_IOTA: return DEAD_IOTA;
            case DEAD_VOICED_SOUND: return DEAD_VOICED_SOUND;
            case DEAD_SEMIVOICED_SOUND: return DEAD_SEMIVOICED_SOUND;
            case AMPERSAND: return AMPERSAND;
            case ASTERISK: return ASTERISK;
            case QUOTEDBL: return QUOTEDBL;
            case LESS: return LESS;
            case GREATER: return GREATER;
            case BRACELEFT: return BRACELEFT;
            case BRACERIGHT: return BRACERIGHT;
            case AT: return AT;
            case COLON: return COLON;
            case CIRCUMFLEX: return CIRCUMFLEX;
            case DOLLAR: return DOLLAR;
            case EURO_SIGN: return EURO_SIGN;
            case EXCLAMATION_MARK: return EXCLAMATION_MARK;
            case INVERTED_EXCLAMATION_MARK: return INVERTED_EXCLAMATION_MARK;
            case LEFT_PARENTHESIS: return LEFT_PARENTHESIS;
            case NUMBER_SIGN: return NUMBER_SIGN;
            case PLUS: return PLUS;
            case RIGHT_PARENTHESIS: return RIGHT_PARENTHESIS;
            case UNDERSCORE: return UNDERSCORE;
            case WINDOWS: return WINDOWS;
            case CONTEXT_MENU: return CONTEXT_MENU;
            case FINAL: return FINAL;
            case CONVERT: return CONVERT;
            case NONCONVERT: return NONCONVERT;
            case ACCEPT: return ACCEPT;
            case MODECHANGE: return MODECHANGE;
            case KANA: return KANA;
            case KANJI: return KANJI;
            case ALPHANUMERIC: return ALPHANUMERIC;
            case KATAKANA: return KATAKANA;
            case HIRAGANA: return HIRAGANA;
            case FULL_WIDTH: return FULL_WIDTH;
            case HALF_WIDTH: return HALF_WIDTH;
            case ROMAN_CHARACTERS: return ROMAN_CHARACTERS;
            case ALL_CANDIDATES: return ALL_CANDIDATES;
            case PREVIOUS_CANDIDATE: return PREVIOUS_CANDIDATE;
            case CODE_INPUT: return CODE_INPUT;
            case JAPANESE_KATAKANA: return JAPANESE_KATAKANA;
            case JAPANESE_HIRAGANA: return JAPANESE_HIRAGANA;
            case JAPANESE_ROMAN: return JAPANESE_ROMAN;
            case KANA_LOCK: return KANA_LOCK;
            case INPUT_METHOD_ON_OFF: return INPUT_METHOD_ON_OFF;
            case CUT: return CUT;
            case COPY: return COPY;
            case PASTE: return PASTE;
            case UNDO: return UNDO;
            case AGAIN: return AGAIN;
            case FIND: return FIND;
            case PROPS: return PROPS;
            case STOP: return STOP;
            case COMPOSE: return COMPOSE;
            case ALT_GRAPH: return ALT_GRAPH;
            case BEGIN: return BEGIN;
            // This case makes the JavaFX UNDEFINED code return a real constant, so get does not
            // return null for that code.
            case UNDEFINED: return UNDEFINED;
            case SOFTKEY_0: return SOFTKEY_0;
            case SOFTKEY_1: return SOFTKEY_1;
            case SOFTKEY_2: return SOFTKEY_2;
            case SOFTKEY_3: return SOFTKEY_3;
            case SOFTKEY_4: return SOFTKEY_4;
            case SOFTKEY_5: return SOFTKEY_5;
            case SOFTKEY_6: return SOFTKEY_6;
            case SOFTKEY_7: return SOFTKEY_7;
            case SOFTKEY_8: return SOFTKEY_8;
            case SOFTKEY_9: return SOFTKEY_9;
            case GAME_A: return GAME_A;
            case GAME_B: return GAME_B;
            case GAME_C: return GAME_C;
            case GAME_D: return GAME_D;
            case STAR: return STAR;
            case POUND: return POUND;
            case POWER: return POWER;
            case INFO: return INFO;
            case COLORED_KEY_0: return COLORED_KEY_0;
            case COLORED_KEY_1: return COLORED_KEY_1;
            case COLORED_KEY_2: return COLORED_KEY_2;
            case COLORED_KEY_3: return COLORED_KEY_3;
            case EJECT_TOGGLE: return EJECT_TOGGLE;
            case PLAY: return PLAY;
            case RECORD: return RECORD;
            case FAST_FWD: return FAST_FWD;
            case REWIND: return REWIND;
            case TRACK_PREV: return TRACK_PREV;
            case TRACK_NEXT: return TRACK_NEXT;
            case CHANNEL_UP: return CHANNEL_UP;
            case CHANNEL_DOWN: return CHANNEL_DOWN;
            case VOLUME_UP: return VOLUME_UP;
            case VOLUME_DOWN: return VOLUME_DOWN;
            case MUTE: return MUTE;
            case COMMAND: return COMMAND;
            case SHORTCUT: return SHORTCUT;
        }
        // Control reaches this line only when the JavaFX code matched no case, because the switch
        // has no default label. Callers must check the result for null before calling any
        // predicate on it, or they will get a NullPointerException.
        return null;
    }
}
