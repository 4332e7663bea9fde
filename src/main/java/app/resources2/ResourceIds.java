/*
 * Holds two blocks of public constants and no behaviour: int constants whose values run from 0 to
 * 66, and int arrays whose elements fall into two numeric bands, one near 16.84 million and one
 * near 2.13 billion. Nothing here calls anything, so no call order is required. The only runtime
 * step is class initialization, which builds the arrays in declaration order the first time a
 * non-constant field is read. The int constants are compile-time constants and get copied into the
 * classes that use them. Each array is one shared object whose elements every reader sees and any
 * writer can change.
 */
package app.resources2;

/**
 * Android 资源 ID 相关
 */
public final class ResourceIds {

    /**
     * Each of these ints is a compile-time constant, so javac copies its value into every class
     * that references it. Changing a number here has no effect on already-compiled callers until
     * they are recompiled too. For the same reason, reading one of these ints does not trigger
     * initialization of this class, unlike reading an array field below.
     */
    public static final int RES_ID_1 = 3;
    /**
     * Values in this block are not unique: 12 is held by RES_ID_2 and RES_ID_11, and 0 by many
     * constants. Code that must tell two constants apart has to go by the constant's name, not its
     * value, and any reverse lookup from value to constant would be ambiguous.
     */
    public static final int RES_ID_2 = 12;
    public static final int RES_ID_3 = 13;
    public static final int RES_ID_4 = 11;
    /**
     * From here a run climbs by one through the block: RES_ID_5 is 20, RES_ID_12 is 21, RES_ID_20
     * is 22, RES_ID_26 is 23, and so on up to 66 at RES_ID_269. Each member of that run is larger
     * than the constants on either side of it.
     */
    public static final int RES_ID_5 = 20;
    /**
     * For the first eight members of that run, the constant right after it holds a second counter:
     * RES_ID_6 is 4, RES_ID_13 is 5, RES_ID_21 is 6, and on up to RES_ID_53 at 11.
     */
    public static final int RES_ID_6 = 4;
    /**
     * RES_ID_7 repeats the 13 of RES_ID_3, and RES_ID_19 is 13 as well. Since javac rejects
     * duplicate case labels, a single switch cannot list more than one of these three as cases.
     */
    public static final int RES_ID_7 = 13;
    /**
     * Zero is an ordinary value here, shared by RES_ID_8, RES_ID_10, RES_ID_18 and many later
     * constants. Used as an array index, it selects the first element, which exists only in a
     * non-empty array. STYLEABLE_4 and STYLEABLE_14 below have length 0, so index 0 throws
     * ArrayIndexOutOfBoundsException on them.
     */
    public static final int RES_ID_8 = 0;
    public static final int RES_ID_9 = 14;
    public static final int RES_ID_10 = 0;
    public static final int RES_ID_11 = 12;
    public static final int RES_ID_12 = 21;
    public static final int RES_ID_13 = 5;
    public static final int RES_ID_14 = 14;
    public static final int RES_ID_15 = 1;
    public static final int RES_ID_16 = 15;
    public static final int RES_ID_17 = 1;
    public static final int RES_ID_18 = 0;
    public static final int RES_ID_19 = 13;
    public static final int RES_ID_20 = 22;
    public static final int RES_ID_21 = 6;
    public static final int RES_ID_22 = 15;
    public static final int RES_ID_23 = 16;
    public static final int RES_ID_24 = 2;
    public static final int RES_ID_25 = 14;
    public static final int RES_ID_26 = 23;
    public static final int RES_ID_27 = 7;
    public static final int RES_ID_28 = 16;
    public static final int RES_ID_29 = 19;
    public static final int RES_ID_30 = 15;
    public static final int RES_ID_31 = 24;
    public static final int RES_ID_32 = 8;
    public static final int RES_ID_33 = 17;
    public static final int RES_ID_34 = 0;
    public static final int RES_ID_35 = 20;
    public static final int RES_ID_36 = 0;
    public static final int RES_ID_37 = 0;
    public static final int RES_ID_38 = 16;
    public static final int RES_ID_39 = 25;
    public static final int RES_ID_40 = 9;
    public static final int RES_ID_41 = 18;
    public static final int RES_ID_42 = 21;
    public static final int RES_ID_43 = 1;
    public static final int RES_ID_44 = 1;
    public static final int RES_ID_45 = 17;
    public static final int RES_ID_46 = 26;
    public static final int RES_ID_47 = 10;
    public static final int RES_ID_48 = 19;
    public static final int RES_ID_49 = 2;
    public static final int RES_ID_50 = 2;
    public static final int RES_ID_51 = 18;
    public static final int RES_ID_52 = 27;
    public static final int RES_ID_53 = 11;
    public static final int RES_ID_54 = 20;
    public static final int RES_ID_55 = 0;
    public static final int RES_ID_56 = 3;
    public static final int RES_ID_57 = 19;
    public static final int RES_ID_58 = 28;
    /**
     * The second counter that follows the climbing run stops after RES_ID_53: RES_ID_58 is 28, but
     * the constant after it is 21, not 12.
     */
    public static final int RES_ID_59 = 21;
    public static final int RES_ID_60 = 1;
    public static final int RES_ID_61 = 4;
    public static final int RES_ID_62 = 20;
    public static final int RES_ID_63 = 29;
    public static final int RES_ID_64 = 22;
    public static final int RES_ID_65 = 0;
    public static final int RES_ID_66 = 2;
    public static final int RES_ID_67 = 5;
    public static final int RES_ID_68 = 21;
    public static final int RES_ID_69 = 30;
    public static final int RES_ID_70 = 23;
    public static final int RES_ID_71 = 1;
    public static final int RES_ID_72 = 6;
    public static final int RES_ID_73 = 22;
    public static final int RES_ID_74 = 31;
    public static final int RES_ID_75 = 0;
    public static final int RES_ID_76 = 24;
    public static final int RES_ID_77 = 2;
    public static final int RES_ID_78 = 1;
    public static final int RES_ID_79 = 7;
    public static final int RES_ID_80 = 23;
    public static final int RES_ID_81 = 32;
    public static final int RES_ID_82 = 1;
    public static final int RES_ID_83 = 25;
    public static final int RES_ID_84 = 2;
    public static final int RES_ID_85 = 8;
    public static final int RES_ID_86 = 24;
    public static final int RES_ID_87 = 33;
    public static final int RES_ID_88 = 26;
    public static final int RES_ID_89 = 3;
    public static final int RES_ID_90 = 9;
    public static final int RES_ID_91 = 25;
    public static final int RES_ID_92 = 34;
    public static final int RES_ID_93 = 0;
    public static final int RES_ID_94 = 27;
    public static final int RES_ID_95 = 4;
    public static final int RES_ID_96 = 35;
    public static final int RES_ID_97 = 1;
    public static final int RES_ID_98 = 28;
    public static final int RES_ID_99 = 6;
    public static final int RES_ID_100 = 0;
    public static final int RES_ID_101 = 36;
    public static final int RES_ID_102 = 2;
    public static final int RES_ID_103 = 29;
    public static final int RES_ID_104 = 7;
    public static final int RES_ID_105 = 1;
    public static final int RES_ID_106 = 37;
    public static final int RES_ID_107 = 3;
    public static final int RES_ID_108 = 30;
    public static final int RES_ID_109 = 8;
    public static final int RES_ID_110 = 2;
    public static final int RES_ID_111 = 38;
    public static final int RES_ID_112 = 4;
    public static final int RES_ID_113 = 31;
    public static final int RES_ID_114 = 9;
    public static final int RES_ID_115 = 0;
    public static final int RES_ID_116 = 3;
    public static final int RES_ID_117 = 39;
    public static final int RES_ID_118 = 5;
    public static final int RES_ID_119 = 32;
    public static final int RES_ID_120 = 0;
    public static final int RES_ID_121 = 1;
    public static final int RES_ID_122 = 4;
    public static final int RES_ID_123 = 40;
    public static final int RES_ID_124 = 6;
    public static final int RES_ID_125 = 33;
    public static final int RES_ID_126 = 0;
    public static final int RES_ID_127 = 1;
    public static final int RES_ID_128 = 2;
    public static final int RES_ID_129 = 5;
    public static final int RES_ID_130 = 41;
    public static final int RES_ID_131 = 7;
    public static final int RES_ID_132 = 34;
    public static final int RES_ID_133 = 1;
    public static final int RES_ID_134 = 2;
    public static final int RES_ID_135 = 3;
    public static final int RES_ID_136 = 6;
    public static final int RES_ID_137 = 42;
    public static final int RES_ID_138 = 8;
    public static final int RES_ID_139 = 35;
    public static final int RES_ID_140 = 2;
    public static final int RES_ID_141 = 3;
    public static final int RES_ID_142 = 4;
    public static final int RES_ID_143 = 7;
    public static final int RES_ID_144 = 43;
    public static final int RES_ID_145 = 9;
    public static final int RES_ID_146 = 36;
    public static final int RES_ID_147 = 3;
    public static final int RES_ID_148 = 4;
    public static final int RES_ID_149 = 5;
    public static final int RES_ID_150 = 8;
    public static final int RES_ID_151 = 44;
    public static final int RES_ID_152 = 10;
    public static final int RES_ID_153 = 37;
    public static final int RES_ID_154 = 4;
    public static final int RES_ID_155 = 6;
    public static final int RES_ID_156 = 9;
    public static final int RES_ID_157 = 45;
    public static final int RES_ID_158 = 11;
    public static final int RES_ID_159 = 39;
    public static final int RES_ID_160 = 5;
    public static final int RES_ID_161 = 0;
    public static final int RES_ID_162 = 7;
    public static final int RES_ID_163 = 10;
    public static final int RES_ID_164 = 46;
    public static final int RES_ID_165 = 12;
    public static final int RES_ID_166 = 40;
    public static final int RES_ID_167 = 6;
    public static final int RES_ID_168 = 1;
    public static final int RES_ID_169 = 8;
    public static final int RES_ID_170 = 12;
    public static final int RES_ID_171 = 47;
    public static final int RES_ID_172 = 13;
    public static final int RES_ID_173 = 41;
    public static final int RES_ID_174 = 7;
    public static final int RES_ID_175 = 2;
    public static final int RES_ID_176 = 9;
    public static final int RES_ID_177 = 14;
    public static final int RES_ID_178 = 48;
    public static final int RES_ID_179 = 14;
    public static final int RES_ID_180 = 8;
    public static final int RES_ID_181 = 3;
    public static final int RES_ID_182 = 49;
    public static final int RES_ID_183 = 15;
    public static final int RES_ID_184 = 9;
    public static final int RES_ID_185 = 4;
    public static final int RES_ID_186 = 0;
    public static final int RES_ID_187 = 50;
    public static final int RES_ID_188 = 16;
    public static final int RES_ID_189 = 5;
    public static final int RES_ID_190 = 51;
    public static final int RES_ID_191 = 17;
    /**
     * RES_ID_192, RES_ID_193 and RES_ID_195 are all 0 within four constants of each other. Equal
     * values make these names interchangeable wherever only the number matters, such as indexing
     * or arithmetic, but not as separate switch cases.
     */
    public static final int RES_ID_192 = 0;
    public static final int RES_ID_193 = 0;
    public static final int RES_ID_194 = 6;
    public static final int RES_ID_195 = 0;
    public static final int RES_ID_196 = 52;
    public static final int RES_ID_197 = 18;
    public static final int RES_ID_198 = 1;
    public static final int RES_ID_199 = 1;
    public static final int RES_ID_200 = 0;
    public static final int RES_ID_201 = 7;
    public static final int RES_ID_202 = 1;
    public static final int RES_ID_203 = 53;
    public static final int RES_ID_204 = 19;
    public static final int RES_ID_205 = 2;
    public static final int RES_ID_206 = 1;
    public static final int RES_ID_207 = 8;
    public static final int RES_ID_208 = 2;
    public static final int RES_ID_209 = 54;
    public static final int RES_ID_210 = 20;
    public static final int RES_ID_211 = 0;
    public static final int RES_ID_212 = 3;
    public static final int RES_ID_213 = 2;
    public static final int RES_ID_214 = 9;
    public static final int RES_ID_215 = 3;
    public static final int RES_ID_216 = 55;
    public static final int RES_ID_217 = 1;
    public static final int RES_ID_218 = 4;
    public static final int RES_ID_219 = 3;
    public static final int RES_ID_220 = 10;
    public static final int RES_ID_221 = 4;
    public static final int RES_ID_222 = 56;
    public static final int RES_ID_223 = 2;
    public static final int RES_ID_224 = 5;
    public static final int RES_ID_225 = 4;
    public static final int RES_ID_226 = 11;
    public static final int RES_ID_227 = 0;
    public static final int RES_ID_228 = 5;
    /**
     * The climbing run steps from 56 at RES_ID_222 to 59 here; no constant in this class holds 57
     * or 58.
     */
    public static final int RES_ID_229 = 59;
    public static final int RES_ID_230 = 6;
    public static final int RES_ID_231 = 12;
    public static final int RES_ID_232 = 1;
    /**
     * A second run climbs by one through the last part of the block: RES_ID_233 is 6, RES_ID_240
     * is 7, RES_ID_245 is 8, RES_ID_252 is 9, RES_ID_258 is 10, and it goes on to 19 at
     * RES_ID_308.
     */
    public static final int RES_ID_233 = 6;
    public static final int RES_ID_234 = 60;
    public static final int RES_ID_235 = 0;
    public static final int RES_ID_236 = 0;
    public static final int RES_ID_237 = 7;
    public static final int RES_ID_238 = 13;
    public static final int RES_ID_239 = 2;
    public static final int RES_ID_240 = 7;
    public static final int RES_ID_241 = 61;
    public static final int RES_ID_242 = 1;
    public static final int RES_ID_243 = 1;
    public static final int RES_ID_244 = 8;
    public static final int RES_ID_245 = 8;
    public static final int RES_ID_246 = 62;
    public static final int RES_ID_247 = 2;
    public static final int RES_ID_248 = 0;
    public static final int RES_ID_249 = 2;
    public static final int RES_ID_250 = 9;
    public static final int RES_ID_251 = 0;
    public static final int RES_ID_252 = 9;
    public static final int RES_ID_253 = 63;
    public static final int RES_ID_254 = 1;
    public static final int RES_ID_255 = 3;
    public static final int RES_ID_256 = 10;
    public static final int RES_ID_257 = 1;
    public static final int RES_ID_258 = 10;
    public static final int RES_ID_259 = 64;
    public static final int RES_ID_260 = 3;
    public static final int RES_ID_261 = 4;
    public static final int RES_ID_262 = 2;
    public static final int RES_ID_263 = 11;
    public static final int RES_ID_264 = 65;
    public static final int RES_ID_265 = 4;
    public static final int RES_ID_266 = 5;
    public static final int RES_ID_267 = 3;
    public static final int RES_ID_268 = 12;
    /**
     * 66 is the largest value in this block. Used as an index, it needs an array of at least 67
     * elements. STYLEABLE_19, with 127, qualifies, while STYLEABLE_1 (29) or STYLEABLE_5 (6) would
     * throw ArrayIndexOutOfBoundsException.
     */
    public static final int RES_ID_269 = 66;
    public static final int RES_ID_270 = 5;
    public static final int RES_ID_271 = 6;
    public static final int RES_ID_272 = 4;
    public static final int RES_ID_273 = 13;
    public static final int RES_ID_274 = 6;
    public static final int RES_ID_275 = 7;
    public static final int RES_ID_276 = 0;
    public static final int RES_ID_277 = 5;
    public static final int RES_ID_278 = 14;
    public static final int RES_ID_279 = 0;
    public static final int RES_ID_280 = 7;
    public static final int RES_ID_281 = 8;
    public static final int RES_ID_282 = 1;
    public static final int RES_ID_283 = 6;
    public static final int RES_ID_284 = 15;
    public static final int RES_ID_285 = 1;
    public static final int RES_ID_286 = 8;
    public static final int RES_ID_287 = 9;
    public static final int RES_ID_288 = 0;
    public static final int RES_ID_289 = 7;
    public static final int RES_ID_290 = 16;
    public static final int RES_ID_291 = 2;
    public static final int RES_ID_292 = 0;
    public static final int RES_ID_293 = 9;
    public static final int RES_ID_294 = 10;
    public static final int RES_ID_295 = 0;
    public static final int RES_ID_296 = 8;
    public static final int RES_ID_297 = 17;
    public static final int RES_ID_298 = 1;
    public static final int RES_ID_299 = 10;
    public static final int RES_ID_300 = 11;
    public static final int RES_ID_301 = 1;
    public static final int RES_ID_302 = 9;
    public static final int RES_ID_303 = 18;
    public static final int RES_ID_304 = 2;
    public static final int RES_ID_305 = 11;
    public static final int RES_ID_306 = 12;
    public static final int RES_ID_307 = 10;
    /**
     * Ends the second run at 19. The block numbers its constants RES_ID_1 to RES_ID_308 with no
     * gaps in the names.
     */
    public static final int RES_ID_308 = 19;
    /**
     * Arrays from here on are built by the static initializer in declaration order. The final
     * modifier fixes only the reference: elements can still be assigned through the field, and
     * every reader sees such a write because all of them share this one object. STYLEABLE_1 holds
     * 29 ascending values, so its valid indexes are 0 to 28.
     */
    public static final int[] STYLEABLE_1 = new int[]{2130968652, 2130968659, 2130968660, 2130968866, 2130968867,
            2130968868, 2130968869, 2130968870, 2130968871, 2130968909, 2130968938, 2130968939, 2130968972, 2130969095,
            2130969102, 2130969108, 2130969109, 2130969114, 2130969134, 2130969160, 2130969284, 2130969412, 2130969470,
            2130969489, 2130969490, 2130969649, 2130969653, 2130969790, 2130969804};
    /**
     * Single-element array, so index 0 is its only valid index. The same value, 16842931, also
     * opens STYLEABLE_43, STYLEABLE_68 and STYLEABLE_101, so one value can be reached through
     * several arrays.
     */
    public static final int[] STYLEABLE_2 = new int[]{16842931};
    /**
     * 16843071 also sits in STYLEABLE_27 at index 0 and in STYLEABLE_38 at index 11. The same
     * value has a different index in each array, so an index means something only together with
     * the array it was taken for.
     */
    public static final int[] STYLEABLE_3 = new int[]{16843071};
    /**
     * An empty array of length 0: a loop over it runs zero times, and any index, even 0, throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] STYLEABLE_4 = new int[0];
    /**
     * Shares five values with STYLEABLE_1 but not their positions. 2130969095 is index 3 here and
     * index 13 in STYLEABLE_1, because STYLEABLE_1 has ten more values below it. An index taken
     * for one of these arrays must not be applied to the other.
     */
    public static final int[] STYLEABLE_5 = new int[]{2130968652, 2130968659, 2130968802, 2130969095, 2130969653,
            2130969804};
    public static final int[] STYLEABLE_6 = new int[]{2130969002, 2130969142};
    /**
     * Values near 16.84 million are smaller than those near 2.13 billion. In ascending order, the
     * one lower-band value, 16842994, therefore comes first at index 0, and the seven upper-band
     * values follow at 1 to 7.
     */
    public static final int[] STYLEABLE_7 = new int[]{16842994, 2130968715, 2130968718, 2130969273, 2130969274,
            2130969407, 2130969579, 2130969585};
    /**
     * Holds exactly the same six values in the same order as STYLEABLE_121, but the two are
     * separate objects. An == test between them is false, Arrays.equals is true, and a write into
     * one does not change the other.
     */
    public static final int[] STYLEABLE_8 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] STYLEABLE_9 = new int[]{16842960, 16843161};
    public static final int[] STYLEABLE_10 = new int[]{16843161, 16843849, 16843850, 16843851};
    public static final int[] STYLEABLE_11 = new int[]{16842964, 16843919, 16844096, 2130968972, 2130969003,
            2130969263, 2130969264, 2130969639};
    public static final int[] STYLEABLE_12 = new int[]{2130969630, 2130969631, 2130969635, 2130969636};
    public static final int[] STYLEABLE_13 = new int[]{2130969259, 2130969260, 2130969261};
    /**
     * Second empty array. It is a different object from STYLEABLE_4, so a reference comparison
     * between the two fails even though both have length 0.
     */
    public static final int[] STYLEABLE_14 = new int[0];
    public static final int[] STYLEABLE_15 = new int[]{16843033, 2130969620, 2130969788, 2130969789};
    public static final int[] STYLEABLE_16 = new int[]{16843074, 2130969784, 2130969785, 2130969786};
    public static final int[] STYLEABLE_17 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666,
            16843667};
    public static final int[] STYLEABLE_18 = new int[]{16842804, 2130968646, 2130968647, 2130968648, 2130968649,
            2130968650, 2130968951, 2130968952, 2130968953, 2130968954, 2130968956, 2130968957, 2130968958, 2130968959,
            2130968976, 2130969036, 2130969072, 2130969081, 2130969187, 2130969266, 2130969703, 2130969758};
    /**
     * Two lower-band values are followed by 125 upper-band values, 127 in all. Valid indexes
     * therefore run from 0 to 126, and every int constant above, at most 66, falls inside that
     * range.
     */
    public static final int[] STYLEABLE_19 = new int[]{16842839, 16842926, 2130968579, 2130968580, 2130968581,
            2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590,
            2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
            2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609,
            2130968610, 2130968611, 2130968616, 2130968619, 2130968620, 2130968621, 2130968622, 2130968645, 2130968688,
            2130968707, 2130968708, 2130968709, 2130968710, 2130968711, 2130968720, 2130968721, 2130968748, 2130968759,
            2130968815, 2130968816, 2130968817, 2130968819, 2130968820, 2130968821, 2130968822, 2130968840, 2130968842,
            2130968853, 2130968881, 2130968929, 2130968934, 2130968935, 2130968941, 2130968946, 2130968963, 2130968964,
            2130968968, 2130968969, 2130968971, 2130969108, 2130969128, 2130969269, 2130969270, 2130969271, 2130969272,
            2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283,
            2130969441, 2130969442, 2130969443, 2130969469, 2130969471, 2130969497, 2130969499, 2130969500, 2130969501,
            2130969546, 2130969551, 2130969553, 2130969554, 2130969608, 2130969609, 2130969666, 2130969726, 2130969728,
            2130969729, 2130969730, 2130969732, 2130969733, 2130969734, 2130969735, 2130969746, 2130969747, 2130969807,
            2130969808, 2130969810, 2130969811, 2130969849, 2130969867, 2130969868, 2130969869, 2130969870, 2130969871,
            2130969872, 2130969873, 2130969874, 2130969875, 2130969876};
    public static final int[] STYLEABLE_20 = new int[]{2130968653, 2130968663, 2130968664, 2130968666, 2130968667,
            2130968668, 2130969110, 2130969111, 2130969337, 2130969420, 2130969847, 2130969848};
    public static final int[] STYLEABLE_21 = new int[]{16843065, 2130969100, 2130969135, 2130969351, 2130969571,
            2130969573, 2130969819, 2130969822, 2130969827};
    public static final int[] STYLEABLE_22 = new int[]{2130968661, 2130968972, 2130969020, 2130969021, 2130969022,
            2130969023, 2130969024, 2130969025, 2130969026, 2130969103, 2130969345, 2130969411, 2130969434, 2130969436,
            2130969437, 2130969521};
    public static final int[] STYLEABLE_23 = new int[]{16843072, 2130969154};
    public static final int[] STYLEABLE_24 = new int[]{16843039, 16843040, 16843840, 2130968661, 2130968675,
            2130968676, 2130968677, 2130968678, 2130968679, 2130968681, 2130968682, 2130968683, 2130969088, 2130969289,
            2130969290, 2130969291, 2130969434, 2130969436, 2130969437, 2130969440, 2130969558, 2130969566};
    public static final int[] STYLEABLE_25 = new int[]{2130968626};
    public static final int[] STYLEABLE_26 = new int[]{2130969496, 2130969569};
    public static final int[] STYLEABLE_27 = new int[]{16843071, 16843072, 2130968724, 2130968725, 2130968726,
            2130968728, 2130968729, 2130968730, 2130968872, 2130968873, 2130968875, 2130968876, 2130968878};
    public static final int[] STYLEABLE_28 = new int[]{16843016, 2130968745, 2130968746, 2130968747};
    /**
     * Seven lower-band values fill indexes 0 to 6, then 35 upper-band values follow at 7 to 41,
     * for 42 in all.
     */
    public static final int[] STYLEABLE_29 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087,
            16843237, 2130968751, 2130968752, 2130968756, 2130968757, 2130968760, 2130968761, 2130968762, 2130968764,
            2130968765, 2130968766, 2130968767, 2130968768, 2130968769, 2130968770, 2130968775, 2130968776, 2130968777,
            2130968779, 2130968795, 2130968796, 2130968797, 2130968798, 2130968799, 2130968800, 2130968801, 2130968988,
            2130969101, 2130969115, 2130969120, 2130969533, 2130969558, 2130969566, 2130969575, 2130969748,
            2130969763};
    public static final int[] STYLEABLE_30 = new int[]{2130968750, 2130968771, 2130968772, 2130968773, 2130969555,
            2130969586, 2130969588};
    public static final int[] STYLEABLE_31 = new int[]{2130969136, 2130969140, 2130969141};
    public static final int[] STYLEABLE_32 = new int[]{2130968791, 2130968794};
    public static final int[] STYLEABLE_33 = new int[]{2130968792, 2130969320, 2130969556};
    /**
     * All 24 values are in the upper band, at indexes 0 to 23.
     */
    public static final int[] STYLEABLE_34 = new int[]{2130968806, 2130968807, 2130968808, 2130968879, 2130969005,
            2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969019, 2130969083,
            2130969340, 2130969540, 2130969542, 2130969640, 2130969790, 2130969792, 2130969793, 2130969800, 2130969803,
            2130969806};
    public static final int[] STYLEABLE_35 = new int[]{2130969197, 2130969198};
    public static final int[] STYLEABLE_36 = new int[]{16843173, 16843551, 16844359, 2130968627, 2130969183};
    public static final int[] STYLEABLE_37 = new int[]{16843015, 2130968712, 2130968722, 2130968723};
    /**
     * Holds 124 values: 27 lower-band values at indexes 0 to 26, then 97 upper-band ones. Most of
     * the upper part is the stretch 2130969199 to 2130969254, without 2130969245. STYLEABLE_39,
     * STYLEABLE_41 and STYLEABLE_66 carry the same stretch with small differences, so shared
     * values do not keep one index across those arrays.
     */
    public static final int[] STYLEABLE_38 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999,
            16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553,
            16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770,
            16843840, 2130968631, 2130968632, 2130968670, 2130968671, 2130968672, 2130968743, 2130968861, 2130968862,
            2130968950, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059,
            2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969066, 2130969067, 2130969068, 2130969069,
            2130969070, 2130969091, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205,
            2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214,
            2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223,
            2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232,
            2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241,
            2130969242, 2130969243, 2130969244, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251,
            2130969252, 2130969253, 2130969254, 2130969257, 2130969262, 2130969401, 2130969402, 2130969449, 2130969457,
            2130969463, 2130969491, 2130969492, 2130969493, 2130969830, 2130969832, 2130969834, 2130969854};
    public static final int[] STYLEABLE_39 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969,
            16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040,
            16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968670,
            2130968671, 2130968672, 2130968743, 2130968783, 2130968784, 2130968785, 2130968786, 2130968787, 2130968858,
            2130968861, 2130968862, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058,
            2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969066, 2130969067, 2130969068,
            2130969069, 2130969070, 2130969091, 2130969191, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203,
            2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212,
            2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221,
            2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230,
            2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239,
            2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969246, 2130969247, 2130969248, 2130969249,
            2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969257, 2130969258, 2130969262};
    public static final int[] STYLEABLE_40 = new int[]{2130968864, 2130969462};
    /**
     * Compared with STYLEABLE_38, it adds values such as 16843189 and 16843190 and lacks
     * 2130969217 and 2130969240. Shared values therefore sit at different indexes in the two
     * arrays, and each index has to come from this array's own layout.
     */
    public static final int[] STYLEABLE_41 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999,
            16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551,
            16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701,
            16843702, 16843770, 16843840, 2130968631, 2130968632, 2130968670, 2130968671, 2130968672, 2130968743,
            2130968857, 2130968861, 2130968862, 2130968927, 2130968950, 2130969052, 2130969053, 2130969054, 2130969055,
            2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064,
            2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969091, 2130969199, 2130969200, 2130969201,
            2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210,
            2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969218, 2130969219, 2130969220,
            2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229,
            2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238,
            2130969239, 2130969241, 2130969242, 2130969243, 2130969244, 2130969246, 2130969247, 2130969248, 2130969249,
            2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969257, 2130969262, 2130969401, 2130969402,
            2130969449, 2130969457, 2130969463, 2130969493, 2130969832, 2130969834};
    public static final int[] STYLEABLE_42 = new int[]{2130969182, 2130969638};
    public static final int[] STYLEABLE_43 = new int[]{16842931, 2130969194, 2130969195, 2130969196, 2130969245,
            2130969255, 2130969256};
    public static final int[] STYLEABLE_44 = new int[]{2130968643, 2130968903, 2130968904, 2130968905, 2130968906,
            2130968907, 2130968908, 2130968910, 2130968911, 2130968912, 2130969347};
    public static final int[] STYLEABLE_45 = new int[]{2130968641, 2130968642, 2130968669, 2130968814, 2130968955,
            2130969087, 2130969607, 2130969769};
    /**
     * Its single value, 2130968972, also appears in STYLEABLE_1 at index 12 and in STYLEABLE_47 at
     * index 1.
     */
    public static final int[] STYLEABLE_46 = new int[]{2130968972};
    public static final int[] STYLEABLE_47 = new int[]{2130968805, 2130968972, 2130969013, 2130969101, 2130969575,
            2130969580};
    public static final int[] STYLEABLE_48 = new int[]{2130968673, 2130968674};
    public static final int[] STYLEABLE_49 = new int[]{16842766, 2130968661, 2130968662, 2130968687, 2130968972,
            2130968988, 2130969027, 2130969028, 2130969101, 2130969112, 2130969339, 2130969487, 2130969533, 2130969558,
            2130969566, 2130969575, 2130969843};
    /**
     * 2130968673 is index 0 both here and in STYLEABLE_48, whose only other value, 2130968674,
     * follows it at index 1.
     */
    public static final int[] STYLEABLE_50 = new int[]{2130968673};
    public static final int[] STYLEABLE_51 = new int[]{2130969171, 2130969267};
    public static final int[] STYLEABLE_52 = new int[]{2130969073, 2130969074, 2130969075, 2130969076, 2130969077,
            2130969078, 2130969079};
    public static final int[] STYLEABLE_53 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969071,
            2130969080, 2130969081, 2130969082, 2130969839};
    public static final int[] STYLEABLE_54 = new int[]{16843017, 16843264, 2130969084};
    /**
     * STYLEABLE_56 below drops this array's middle value, so 16842961 is index 2 here and index 1
     * there.
     */
    public static final int[] STYLEABLE_55 = new int[]{16842755, 16842960, 16842961};
    public static final int[] STYLEABLE_56 = new int[]{16842755, 16842961};
    public static final int[] STYLEABLE_57 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172,
            16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] STYLEABLE_58 = new int[]{16843173, 16844052};
    public static final int[] STYLEABLE_59 = new int[]{2130968629, 2130968684, 2130968706, 2130968880, 2130968900,
            2130969129, 2130969130, 2130969131, 2130969132, 2130969432, 2130969535, 2130969536, 2130969537,
            2130969859};
    public static final int[] STYLEABLE_60 = new int[]{2130969289, 2130969290, 2130969291, 2130969434, 2130969436,
            2130969437, 2130969440};
    /**
     * Its first twelve values are lower band, so the upper-band entries start at index 12 with
     * 2130968902.
     */
    public static final int[] STYLEABLE_61 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968902, 2130969086, 2130969401, 2130969403,
            2130969830, 2130969832, 2130969834};
    /**
     * Same length as STYLEABLE_64, 21 values, and identical up to index 15. This one then
     * continues 2130969861 to 2130969865, where STYLEABLE_64 continues 2130969860 to 2130969864.
     * So 2130969861 is index 16 here and index 17 there.
     */
    public static final int[] STYLEABLE_62 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558,
            16843559, 16843560, 16843770, 16843840, 2130968902, 2130969086, 2130969401, 2130969403, 2130969832,
            2130969834, 2130969861, 2130969862, 2130969863, 2130969864, 2130969865};
    public static final int[] STYLEABLE_63 = new int[]{2130968902, 2130968950, 2130969086, 2130969180, 2130969403,
            2130969449, 2130969451, 2130969452, 2130969453, 2130969454, 2130969589, 2130969832};
    /**
     * Ten lower-band values come first, so the upper-band tail starts at index 10 with 2130968902.
     */
    public static final int[] STYLEABLE_64 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558,
            16843559, 16843560, 16843770, 16843840, 2130968902, 2130969086, 2130969401, 2130969403, 2130969832,
            2130969834, 2130969860, 2130969861, 2130969862, 2130969863, 2130969864};
    public static final int[] STYLEABLE_65 = new int[]{2130969086, 2130969403, 2130969404, 2130969405, 2130969422,
            2130969424, 2130969425, 2130969836, 2130969837, 2130969838, 2130969851, 2130969852, 2130969853};
    /**
     * Contains the 2130969199 stretch seen in STYLEABLE_38 but without 2130969233 as well as
     * 2130969245. Entries past 2130969232 therefore sit one place earlier relative to their offset
     * in the run than the ones before it.
     */
    public static final int[] STYLEABLE_66 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001,
            16843002, 16843701, 16843702, 2130968670, 2130968671, 2130968672, 2130968743, 2130968861, 2130968862,
            2130969091, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206,
            2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215,
            2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224,
            2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969234,
            2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243,
            2130969244, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253,
            2130969254, 2130969257, 2130969262, 2130969338, 2130969342, 2130969350, 2130969354};
    public static final int[] STYLEABLE_67 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968939,
            2130968944, 2130969343, 2130969574};
    public static final int[] STYLEABLE_68 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int[] STYLEABLE_69 = new int[]{2130969133, 2130969137};
    public static final int[] STYLEABLE_70 = new int[]{16843436, 16843437};
    public static final int[] STYLEABLE_71 = new int[]{2130968654, 2130968655, 2130968656, 2130968657};
    public static final int[] STYLEABLE_72 = new int[]{2130969292, 2130969293, 2130969294, 2130969295, 2130969296,
            2130969297};
    public static final int[] STYLEABLE_73 = new int[]{16843296, 16843916, 2130969581, 2130969582, 2130969583,
            2130969584};
    public static final int[] STYLEABLE_74 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237,
            2130968661, 2130968662, 2130968888, 2130968972, 2130969114, 2130969116, 2130969117, 2130969118, 2130969121,
            2130969122, 2130969533, 2130969558, 2130969566, 2130969641, 2130969642, 2130969805};
    public static final int[] STYLEABLE_75 = new int[]{2130968749, 2130969555, 2130969588};
    /**
     * The last value, 2130969879 at index 9, still fits in an int, about 16.5 million below
     * Integer.MAX_VALUE (2147483647). So these literals need no L suffix and stay positive.
     */
    public static final int[] STYLEABLE_76 = new int[]{16843277, 2130968915, 2130968916, 2130968917, 2130968918,
            2130969418, 2130969498, 2130969877, 2130969878, 2130969879};
    public static final int[] STYLEABLE_77 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969152,
            2130969164, 2130969165, 2130969172, 2130969173, 2130969177};
    public static final int[] STYLEABLE_78 = new int[]{16843237, 2130968727, 2130968751, 2130968753, 2130968754,
            2130968755, 2130968756, 2130969533, 2130969558, 2130969566, 2130969632, 2130969641, 2130969642};
    public static final int[] STYLEABLE_79 = new int[]{16843015, 2130968712, 2130968714, 2130968716, 2130968717,
            2130968722, 2130968742, 2130968758, 2130968992, 2130968998, 2130969844};
    public static final int[] STYLEABLE_80 = new int[]{2130969633, 2130969634};
    public static final int[] STYLEABLE_81 = new int[]{2130968940, 2130968942, 2130968943, 2130968945, 2130969188};
    public static final int[] STYLEABLE_82 = new int[]{2130968722, 2130969844};
    public static final int[] STYLEABLE_83 = new int[]{2130969558, 2130969566};
    public static final int[] STYLEABLE_84 = new int[]{2130969772, 2130969773, 2130969774, 2130969823, 2130969824,
            2130969825};
    /**
     * Differs from STYLEABLE_86 only in its first value, so indexes 1 and 2 pick the same two
     * values from either array.
     */
    public static final int[] STYLEABLE_85 = new int[]{16843958, 16844159, 2130969266};
    public static final int[] STYLEABLE_86 = new int[]{16842804, 16844159, 2130969266};
    public static final int[] STYLEABLE_87 = new int[]{2130968793, 2130969181};
    public static final int[] STYLEABLE_88 = new int[]{2130969285, 2130969287, 2130969411, 2130969650, 2130969791};
    public static final int[] STYLEABLE_89 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] STYLEABLE_90 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230,
            16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614,
            2130968628, 2130968865, 2130969121, 2130969122, 2130969421, 2130969572, 2130969813};
    public static final int[] STYLEABLE_91 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056,
            16843057, 2130969486, 2130969643};
    public static final int[] STYLEABLE_92 = new int[]{2130969355, 2130969356, 2130969357, 2130969358, 2130969359,
            2130969360};
    public static final int[] STYLEABLE_93 = new int[]{2130968631, 2130968632, 2130968950, 2130969400, 2130969402,
            2130969449, 2130969491, 2130969492, 2130969493, 2130969832};
    public static final int[] STYLEABLE_94 = new int[]{2130969423, 2130969426};
    public static final int[] STYLEABLE_95 = new int[]{2130968638, 2130968901, 2130969191, 2130969361, 2130969401,
            2130969576};
    public static final int[] STYLEABLE_96 = new int[]{2130968919, 2130969192};
    public static final int[] STYLEABLE_97 = new int[]{2130969700, 2130969701, 2130969702};
    public static final int[] STYLEABLE_98 = new int[]{16843093, 16843097, 16843173, 2130969288, 2130969558};
    public static final int[] STYLEABLE_99 = new int[]{2130968661, 2130968972, 2130969150, 2130969151, 2130969156,
            2130969157, 2130969161, 2130969162, 2130969163, 2130969175, 2130969176, 2130969177, 2130969186,
            2130969344};
    public static final int[] STYLEABLE_100 = new int[]{2130969094, 2130969159, 2130969346, 2130969434, 2130969440};
    public static final int[] STYLEABLE_101 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968690,
            2130968942, 2130968943, 2130968961, 2130968972, 2130969094, 2130969151, 2130969153, 2130969155, 2130969156,
            2130969157, 2130969158, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169,
            2130969170, 2130969174, 2130969177, 2130969178, 2130969344, 2130969558, 2130969566, 2130969644, 2130969645,
            2130969646, 2130969647, 2130969814};
    public static final int[] STYLEABLE_102 = new int[]{2130968790, 2130969698};
    public static final int[] STYLEABLE_103 = new int[]{2130968644, 2130968947, 2130968948, 2130968949, 2130969265,
            2130969334, 2130969341, 2130969406, 2130969416, 2130969428, 2130969534, 2130969615, 2130969616, 2130969617,
            2130969618, 2130969619, 2130969815, 2130969816, 2130969817};
    public static final int[] STYLEABLE_104 = new int[]{16843126, 16843465, 2130969431};
    public static final int[] STYLEABLE_105 = new int[]{2130969629};
    public static final int[] STYLEABLE_106 = new int[]{16842972, 16843551, 2130969233, 2130969401, 2130969854};
    /**
     * Its one value, 2130969320, is also index 1 in STYLEABLE_33.
     */
    public static final int[] STYLEABLE_107 = new int[]{2130969320};
    public static final int[] STYLEABLE_108 = new int[]{2130969352, 2130969846};
    public static final int[] STYLEABLE_109 = new int[]{2130969433, 2130969439};
    public static final int[] STYLEABLE_110 = new int[]{16842948, 16842987, 16842993, 2130969029, 2130969030,
            2130969031, 2130969032, 2130969033, 2130969193, 2130969522, 2130969594, 2130969621};
    public static final int[] STYLEABLE_111 = new int[]{2130969144};
    public static final int[] STYLEABLE_112 = new int[]{2130968680};
    public static final int[] STYLEABLE_113 = new int[]{16842970, 16843039, 16843296, 16843364, 2130968795,
            2130968856, 2130968921, 2130969089, 2130969123, 2130969190, 2130969494, 2130969495, 2130969544, 2130969545,
            2130969648, 2130969657, 2130969858};
    /**
     * Ten values from 2130968883 to 2130968893, without 2130968888, which appears in STYLEABLE_74
     * instead. From 2130968889 on, each value's index is one less than its offset from 2130968883.
     */
    public static final int[] STYLEABLE_114 = new int[]{2130968883, 2130968884, 2130968885, 2130968886, 2130968887,
            2130968889, 2130968890, 2130968891, 2130968892, 2130968893};
    /**
     * The first seven values are the consecutive run 2130968872 to 2130968878 at indexes 0 to 6.
     * STYLEABLE_27 has five of these but lacks 2130968874 and 2130968877.
     */
    public static final int[] STYLEABLE_115 = new int[]{2130968872, 2130968873, 2130968874, 2130968875, 2130968876,
            2130968877, 2130968878, 2130969558, 2130969566, 2130969641, 2130969642};
    public static final int[] STYLEABLE_116 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969092,
            2130969093, 2130969184, 2130969185, 2130969770, 2130969771, 2130969775, 2130969776, 2130969777, 2130969781,
            2130969782, 2130969783, 2130969787, 2130969819, 2130969820, 2130969821, 2130969826};
    public static final int[] STYLEABLE_117 = new int[]{2130969591, 2130969592, 2130969593};
    public static final int[] STYLEABLE_118 = new int[]{16843039, 2130968613, 2130968633, 2130968658, 2130968661,
            2130968662, 2130968972, 2130969335, 2130969558, 2130969566};
    public static final int[] STYLEABLE_119 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969470};
    public static final int[] STYLEABLE_120 = new int[]{16842960, 2130968863};
    public static final int[] STYLEABLE_121 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532,
            16843533};
    public static final int[] STYLEABLE_122 = new int[]{16843161};
    public static final int[] STYLEABLE_123 = new int[]{2130968922};
    public static final int[] STYLEABLE_124 = new int[]{16843044, 16843045, 16843074, 2130969578, 2130969614,
            2130969662, 2130969663, 2130969667, 2130969778, 2130969779, 2130969780, 2130969818, 2130969828,
            2130969829};
    public static final int[] STYLEABLE_125 = new int[]{2130969844};
    public static final int[] STYLEABLE_126 = new int[]{16842754, 16842994, 16843087};
    /**
     * 26 values from 2130969670 to 2130969697, without 2130969692 and 2130969694. An index equals
     * the offset from 2130969670 only up to 2130969691 at index 21.
     */
    public static final int[] STYLEABLE_127 = new int[]{2130969670, 2130969671, 2130969672, 2130969673, 2130969674,
            2130969675, 2130969676, 2130969677, 2130969678, 2130969679, 2130969680, 2130969681, 2130969682, 2130969683,
            2130969684, 2130969685, 2130969686, 2130969687, 2130969688, 2130969689, 2130969690, 2130969691, 2130969693,
            2130969695, 2130969696, 2130969697};
    /**
     * Twelve lower-band values fill indexes 0 to 11, and the four upper-band values sit at 12 to
     * 15.
     */
    public static final int[] STYLEABLE_128 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907,
            16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969072, 2130969081, 2130969703,
            2130969758};
    public static final int[] STYLEABLE_129 = new int[]{2130969753};
    /**
     * Seven lower-band values open the array at indexes 0 to 6; the upper-band values start at
     * index 7 with 2130968695.
     */
    public static final int[] STYLEABLE_130 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095,
            16843098, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130968700, 2130968701, 2130968702,
            2130968703, 2130968704, 2130968705, 2130968894, 2130968895, 2130968896, 2130968897, 2130968898, 2130968899,
            2130968980, 2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130968993, 2130968994, 2130968995,
            2130968996, 2130968997, 2130968999, 2130969000, 2130969004, 2130969096, 2130969097, 2130969098, 2130969099,
            2130969104, 2130969105, 2130969106, 2130969107, 2130969444, 2130969445, 2130969446, 2130969447, 2130969448,
            2130969459, 2130969460, 2130969461, 2130969483, 2130969484, 2130969485, 2130969558, 2130969566, 2130969624,
            2130969625, 2130969626, 2130969627, 2130969628, 2130969654, 2130969655, 2130969656};
    /**
     * 16842804 also opens STYLEABLE_17, STYLEABLE_18, STYLEABLE_29, STYLEABLE_86 and
     * STYLEABLE_133, at index 0 in each because it is the smallest value in every one of them.
     */
    public static final int[] STYLEABLE_131 = new int[]{16842804, 2130968986, 2130968987};
    public static final int[] STYLEABLE_132 = new int[]{16842927, 16843072, 2130968713, 2130968803, 2130968804,
            2130968866, 2130968867, 2130968868, 2130968869, 2130968870, 2130968871, 2130969284, 2130969286, 2130969336,
            2130969344, 2130969409, 2130969410, 2130969470, 2130969649, 2130969651, 2130969652, 2130969790, 2130969794,
            2130969795, 2130969796, 2130969797, 2130969798, 2130969799, 2130969801, 2130969802};
    public static final int[] STYLEABLE_133 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072,
            16843087, 2130968661};
    public static final int[] STYLEABLE_134 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
            16843558, 16843559, 16843560, 16843770, 16843840, 2130969830};
    public static final int[] STYLEABLE_135 = new int[]{16842960, 2130968651, 2130968859, 2130968860, 2130968966,
            2130969192, 2130969398, 2130969449, 2130969622, 2130969831, 2130969833};
    public static final int[] STYLEABLE_136 = new int[]{2130968863, 2130969517, 2130969518, 2130969519, 2130969520};
    public static final int[] STYLEABLE_137 = new int[]{16842752, 16842970, 2130969435, 2130969438, 2130969768};
    public static final int[] STYLEABLE_138 = new int[]{16842964, 2130968661, 2130968662};
    /**
     * One-element array. 16842948 is also index 0 in STYLEABLE_38, STYLEABLE_39, STYLEABLE_41 and
     * STYLEABLE_66, but index 1 in STYLEABLE_67, where 16842927 precedes it.
     */
    public static final int[] STYLEABLE_139 = new int[]{16842948};
    /**
     * Last array in the class. Its first value, 16842960, also leads STYLEABLE_120 and
     * STYLEABLE_135 at index 0.
     */
    public static final int[] STYLEABLE_140 = new int[]{16842960, 16842994, 16842995};
}
