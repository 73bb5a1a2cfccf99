package com.test.test;

/**
 * Global app settings; colour channels are 0–255 and are divided by 255f where used.
 */
public class Parameters {

    public final static int APP_WIDTH = 400; //ширина относительно которой идет масштабирование

    public final static int APP_HEIGHT = 720; //высота относительно которой идет масштабирование

    public final static int TEXT_CHANNEL_R = 0; //цвет шрифта R

    public final static int TEXT_CHANNEL_G = 0; //цвет шрифта G

    public final static int TEXT_CHANNEL_B = 0; //цвет шрифта B

    public final static int BUTTON_TEXT_CHANNEL_R = 41; //цвет шрифта на кнопке R

    public final static int BUTTON_TEXT_CHANNEL_G = 70; //цвет шрифта на кнопке G

    public final static int BUTTON_TEXT_CHANNEL_B = 217; //цвет шрифта на кнопке B

    public final static int BACKGROUND_CHANNEL_R = 0; //цвет фона R

    public final static int BACKGROUND_CHANNEL_G = 0; //цвет фона G

    public final static int BACKGROUND_CHANNEL_B = 0; //цвет фона B

    /**
     * The only non-final setting, so it can change at runtime; MenuScreen checks it on every
     * click.
     */
    public static boolean IS_SOUND_PLAY = true; //Включить звук в приложении?

    public final static int BUTTON_CHANNEL_R = 113; //цвет кнопки по умолчанию R

    public final static int BUTTON_CHANNEL_G = 46; //цвет кнопки по умолчанию G

    public final static int BUTTON_CHANNEL_B = 186; //цвет кнопки по умолчанию B

    public final static boolean IS_IMAGE_BACKGROUND = true; //Фон на картинку?

    public final static boolean IS_TRANSPERENT_BUTTON_BACKGROUND = true; //Фон на кнопки сделать прозрачным? false - заполнить цветом

    public final static boolean IS_FILTER = false; //Накладывать на фон полупрозрачный фильтр?

    public final static boolean IS_MIX_QUESTION = false; //Перемешивать вопросы?

    public final static String LANGUAGE = "ru"; //Язык

    public final static int ADS_LEVEL = 8; //уровень при котором включается реклама

    public final static String ADS_KEY = "YOUR_ADS_KEY"; //Ключ для рекламы

    public final static int COUNT_QUESTIONS = 10; //Количество вопросов в викторине

}
