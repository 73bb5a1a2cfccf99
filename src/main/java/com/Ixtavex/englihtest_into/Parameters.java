package com.Ixtavex.englihtest_into;

public class Parameters{

    /////////////////////////////////  ЯЗЫК  ///////////////////////////////////////////
    public static final String LANGUAGE = "en";


    /////////////////////////////////  РЕКЛАМА  ///////////////////////////////////////////
    public static final String ADS_KEY = "YOUR_ADS_KEY";
    public static final int ADS_LEVEL = 8;


    /////////////////////////////////  ПАРАМЕТРЫ ЭКРАНА  ///////////////////////////////////////////

    //изначальные параметры экрана
    public static final int APP_WIDTH = 400;
    public static final int APP_HEIGHT = 720;
    //возможность использования изображения на заднем фоне
    public static final boolean IS_IMAGE_BACKGROUND = true;
    public static final boolean IS_FILTER = false;


    /////////////////////////////////  КОЛИЧЕСТВО ВОПРОСОВ  ///////////////////////////////////////////

    public static final int COUNT_QUESTIONS = 29;
    //возможность выбора вопросов по категориям в случайно порядке, случайных вопросов
    public static final boolean IS_MIX_QUESTION = false;


    /////////////////////////////////  ЦВЕТОВАЯ ТЕМА  ///////////////////////////////////////////

    //настройки шрифта для текста
    public static final int TEXT_CHANNEL_R = 1;
    public static final int TEXT_CHANNEL_G = 0;
    public static final int TEXT_CHANNEL_B = 88;
    //цвет фона
    public static final int BACKGROUND_CHANNEL_R = 255;
    public static final int BACKGROUND_CHANNEL_G = 255;
    public static final int BACKGROUND_CHANNEL_B = 255;

    //настройки шрифта для текста кнопок
    public static final int BUTTON_TEXT_CHANNEL_R = 2;
    public static final int BUTTON_TEXT_CHANNEL_G = 0;
    public static final int BUTTON_TEXT_CHANNEL_B = 55;
    //цвет кнопок
    public static final boolean IS_TRANSPERENT_BUTTON_BACKGROUND = false;
    public static final int BUTTON_CHANNEL_R = 197;
    public static final int BUTTON_CHANNEL_G = 149;
    public static final int BUTTON_CHANNEL_B = 255;

    /**
     * This is not final, so it can change at runtime. MenuScreen checks it on every button
     * release.
     */
    public static boolean IS_SOUND_PLAY = true;

}
