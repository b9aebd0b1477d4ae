package es.fennonia.vigo.imoscelta;

public final class R {
    public static final class array {
        public static final int nav_options=0x7f0b0000;
    }
    public static final class attr {
        /**  <p>This corresponds to the global attribute
resource symbol <code>adSize</code>.</p>
         */
        public static final int adSize=0x7f010000;
        /**  <p>This corresponds to the global attribute
resource symbol <code>adUnitId</code>.</p>
         */
        public static final int adUnitId=0x7f010002;
        /**  <p>This corresponds to the global attribute
resource symbol <code>adSizes</code>.</p>
         */
        public static final int adSizes=0x7f010001;
        /**  This corresponds to the global attribute
resource symbol <code>cameraBearing</code>.
         */
        public static final int cameraBearing=0x7f010004;
        /**  This corresponds to the global attribute
resource symbol <code>cameraTargetLat</code>.
         */
        public static final int cameraTargetLat=0x7f010005;
        /**  This corresponds to the global attribute
resource symbol <code>cameraTargetLng</code>.
         */
        public static final int cameraTargetLng=0x7f010006;
        /**  This corresponds to the global attribute
resource symbol <code>cameraTilt</code>.
         */
        public static final int cameraTilt=0x7f010007;
        /**  <p>This corresponds to the global attribute
resource symbol <code>cameraZoom</code>.</p>
         */
        public static final int cameraZoom=0x7f010008;
        /**  <p>This corresponds to the global attribute
resource symbol <code>uiCompass</code>.</p>
         */
        public static final int uiCompass=0x7f010009;
        /**  <p>This corresponds to the global attribute
resource symbol <code>uiRotateGestures</code>.</p>
         */
        public static final int uiRotateGestures=0x7f01000a;
        /**  <p>This corresponds to the global attribute
resource symbol <code>uiScrollGestures</code>.</p>
         */
        public static final int uiScrollGestures=0x7f01000b;
        /**  <p>This corresponds to the global attribute
resource symbol <code>uiTiltGestures</code>.</p>
         */
        public static final int uiTiltGestures=0x7f01000c;
        /**  <p>This corresponds to the global attribute
resource symbol <code>uiZoomControls</code>.</p>
         */
        public static final int uiZoomControls=0x7f01000d;
        /**  <p>This corresponds to the global attribute
resource symbol <code>uiZoomGestures</code>.</p>
         */
        public static final int uiZoomGestures=0x7f01000e;
        /**  <p>This corresponds to the global attribute
resource symbol <code>useViewLifecycle</code>.</p>
         */
        public static final int useViewLifecycle=0x7f01000f;
        /**  This corresponds to the global attribute
resource symbol <code>mapType</code>.
         */
        public static final int mapType=0x7f010003;
        /**  <p>This corresponds to the global attribute
resource symbol <code>zOrderOnTop</code>.</p>
         */
        public static final int zOrderOnTop=0x7f010010;
    }
    public static final class bool {
        public static final int isTablet=0x7f0a0000;
    }
    public static final class color {
        public static final int Azul=0x7f06000d;
        public static final int Blanco=0x7f06000b;
        public static final int Celeste=0x7f06000e;
        public static final int Ceniza=0x7f06000f;
        public static final int Gris=0x7f06000c;
        public static final int MoiCeleste=0x7f060011;
        public static final int Naranja=0x7f060013;
        public static final int Negro=0x7f06000a;
        public static final int Rojo=0x7f060010;
        public static final int Verde=0x7f060012;
        public static final int VerdeClaro=0x7f060014;
        public static final int common_action_bar_splitter=0x7f060009;
        public static final int common_signin_btn_dark_text_default=0x7f060000;
        public static final int common_signin_btn_dark_text_disabled=0x7f060002;
        public static final int common_signin_btn_dark_text_focused=0x7f060003;
        public static final int common_signin_btn_dark_text_pressed=0x7f060001;
        public static final int common_signin_btn_default_background=0x7f060008;
        public static final int common_signin_btn_light_text_default=0x7f060004;
        public static final int common_signin_btn_light_text_disabled=0x7f060006;
        public static final int common_signin_btn_light_text_focused=0x7f060007;
        public static final int common_signin_btn_light_text_pressed=0x7f060005;
        public static final int common_signin_btn_text_dark=0x7f060015;
        public static final int common_signin_btn_text_light=0x7f060016;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f090000;
        public static final int activity_vertical_margin=0x7f090001;
        public static final int drawer_size=0x7f090002;
        public static final int margin_left=0x7f090003;
        public static final int margin_right=0x7f090004;
        public static final int video_view=0x7f090005;
    }
    public static final class drawable {
        public static final int card_background=0x7f020000;
        public static final int collections_go_to_today=0x7f020001;
        public static final int collections_sort_by_size=0x7f020002;
        public static final int common_signin_btn_icon_dark=0x7f020003;
        public static final int common_signin_btn_icon_disabled_dark=0x7f020004;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f020005;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f020006;
        public static final int common_signin_btn_icon_disabled_light=0x7f020007;
        public static final int common_signin_btn_icon_focus_dark=0x7f020008;
        public static final int common_signin_btn_icon_focus_light=0x7f020009;
        public static final int common_signin_btn_icon_light=0x7f02000a;
        public static final int common_signin_btn_icon_normal_dark=0x7f02000b;
        public static final int common_signin_btn_icon_normal_light=0x7f02000c;
        public static final int common_signin_btn_icon_pressed_dark=0x7f02000d;
        public static final int common_signin_btn_icon_pressed_light=0x7f02000e;
        public static final int common_signin_btn_text_dark=0x7f02000f;
        public static final int common_signin_btn_text_disabled_dark=0x7f020010;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f020011;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f020012;
        public static final int common_signin_btn_text_disabled_light=0x7f020013;
        public static final int common_signin_btn_text_focus_dark=0x7f020014;
        public static final int common_signin_btn_text_focus_light=0x7f020015;
        public static final int common_signin_btn_text_light=0x7f020016;
        public static final int common_signin_btn_text_normal_dark=0x7f020017;
        public static final int common_signin_btn_text_normal_light=0x7f020018;
        public static final int common_signin_btn_text_pressed_dark=0x7f020019;
        public static final int common_signin_btn_text_pressed_light=0x7f02001a;
        public static final int content_copy=0x7f02001b;
        public static final int device_access_dial_pad=0x7f02001c;
        public static final int hardware_headphones=0x7f02001d;
        public static final int ic_drawer=0x7f02001e;
        public static final int ic_plusone_medium_off_client=0x7f02001f;
        public static final int ic_plusone_small_off_client=0x7f020020;
        public static final int ic_plusone_standard_off_client=0x7f020021;
        public static final int ic_plusone_tall_off_client=0x7f020022;
        public static final int icono_app=0x7f020023;
        public static final int meucelta=0x7f020024;
        public static final int navigation_drawer_selector=0x7f020025;
        public static final int navigation_next_item=0x7f020026;
        public static final int navigation_previous_item=0x7f020027;
        public static final int nc=0x7f020028;
        public static final int ptr_pulltorefresh_arrow=0x7f020029;
        public static final int social_group=0x7f02002a;
        public static final int social_person=0x7f02002b;
        public static final int text_selector=0x7f02002c;
    }
    public static final class id {
        public static final int TextView09=0x7f070012;
        public static final int TextView11=0x7f070010;
        public static final int TextView12=0x7f070011;
        public static final int TextView13=0x7f070013;
        public static final int TextView14=0x7f070014;
        public static final int TextView15=0x7f070015;
        public static final int acerca_de=0x7f070046;
        public static final int adView=0x7f070006;
        public static final int autor=0x7f07001f;
        public static final int button_cal=0x7f07000c;
        public static final int button_go=0x7f070019;
        public static final int calendarView1=0x7f07000b;
        public static final int card_content=0x7f070005;
        public static final int content_frame=0x7f07003b;
        public static final int drawer_layout=0x7f07003a;
        public static final int empatados=0x7f070031;
        public static final int equipo=0x7f07002c;
        public static final int extend_new=0x7f070044;
        public static final int fecha=0x7f070020;
        public static final int filaClasi=0x7f07002b;
        public static final int ganados=0x7f07002f;
        public static final int gridView1=0x7f07000a;
        public static final int hybrid=0x7f070004;
        public static final int imageView1=0x7f070021;
        public static final int imageView2=0x7f070023;
        public static final int imageView3=0x7f070029;
        public static final int imagen=0x7f07001d;
        public static final int imagen_drawer=0x7f07001a;
        public static final int jornada=0x7f070035;
        public static final int jugados=0x7f07002e;
        public static final int left_drawer=0x7f07003c;
        public static final int linear=0x7f07000d;
        public static final int list_header_title=0x7f07001c;
        public static final int listaResult=0x7f070037;
        public static final int minuto_juego=0x7f070028;
        public static final int moiceleste_list=0x7f070039;
        public static final int name_d=0x7f07001b;
        public static final int none=0x7f070000;
        public static final int normal=0x7f070001;
        public static final int pay_version=0x7f070018;
        public static final int perdidos=0x7f070030;
        public static final int prog_bar_cal=0x7f070007;
        public static final int progress_bar3=0x7f070043;
        public static final int progress_bar4=0x7f070036;
        public static final int progress_bar5=0x7f070016;
        public static final int progress_bar6=0x7f070033;
        public static final int progress_bar_m=0x7f070038;
        public static final int ptr_id_header=0x7f07003d;
        public static final int ptr_id_image=0x7f07003e;
        public static final int ptr_id_last_updated=0x7f070042;
        public static final int ptr_id_spinner=0x7f07003f;
        public static final int ptr_id_text=0x7f070041;
        public static final int ptr_id_textwrapper=0x7f070040;
        public static final int puntos=0x7f07002d;
        public static final int satellite=0x7f070002;
        public static final int scroll=0x7f070017;
        public static final int tablaInflate=0x7f07002a;
        public static final int tableLayout1=0x7f07000e;
        public static final int tableRow1=0x7f07000f;
        public static final int teles=0x7f070024;
        public static final int terrain=0x7f070003;
        public static final int textHora=0x7f070022;
        public static final int textView1=0x7f070008;
        public static final int textView2=0x7f070025;
        public static final int textView3=0x7f070026;
        public static final int textView4=0x7f070027;
        public static final int titulo=0x7f07001e;
        public static final int webView2=0x7f070032;
        public static final int webView3=0x7f070034;
        public static final int weblink=0x7f070045;
        public static final int widget=0x7f070009;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f080000;
    }
    public static final class layout {
        public static final int admob_row=0x7f030000;
        public static final int calendario=0x7f030001;
        public static final int calendario_fisico=0x7f030002;
        public static final int calendario_item=0x7f030003;
        public static final int clasificacion=0x7f030004;
        public static final int detalles_partido=0x7f030005;
        public static final int drawer_list_item=0x7f030006;
        public static final int drawer_section=0x7f030007;
        public static final int fila_noticia=0x7f030008;
        public static final int fila_resultados=0x7f030009;
        public static final int fila_resultados_celta=0x7f03000a;
        public static final int fila_tabla=0x7f03000b;
        public static final int foro=0x7f03000c;
        public static final int futbolceleste=0x7f03000d;
        public static final int jornada_n=0x7f03000e;
        public static final int lista_noticias=0x7f03000f;
        public static final int main=0x7f030010;
        public static final int ptr_header=0x7f030011;
        public static final int resultados=0x7f030012;
        public static final int ver_noticia=0x7f030013;
    }
    public static final class menu {
        public static final int menu=0x7f0c0000;
    }
    public static final class string {
        public static final int action_websearch=0x7f050032;
        public static final int app_name=0x7f05001e;
        public static final int auth_client_needs_enabling_title=0x7f050019;
        public static final int auth_client_needs_installation_title=0x7f05001a;
        public static final int auth_client_needs_update_title=0x7f05001b;
        public static final int auth_client_play_services_err_notification_msg=0x7f05001c;
        public static final int auth_client_requested_by_msg=0x7f05001d;
        public static final int auth_client_using_bad_version_title=0x7f050018;
        public static final int common_google_play_services_enable_button=0x7f05000a;
        public static final int common_google_play_services_enable_text=0x7f050009;
        public static final int common_google_play_services_enable_title=0x7f050008;
        public static final int common_google_play_services_install_button=0x7f050007;
        public static final int common_google_play_services_install_text_phone=0x7f050005;
        public static final int common_google_play_services_install_text_tablet=0x7f050006;
        public static final int common_google_play_services_install_title=0x7f050004;
        public static final int common_google_play_services_invalid_account_text=0x7f050010;
        public static final int common_google_play_services_invalid_account_title=0x7f05000f;
        public static final int common_google_play_services_network_error_text=0x7f05000e;
        public static final int common_google_play_services_network_error_title=0x7f05000d;
        public static final int common_google_play_services_unknown_issue=0x7f050011;
        public static final int common_google_play_services_unsupported_date_text=0x7f050014;
        public static final int common_google_play_services_unsupported_text=0x7f050013;
        public static final int common_google_play_services_unsupported_title=0x7f050012;
        public static final int common_google_play_services_update_button=0x7f050015;
        public static final int common_google_play_services_update_text=0x7f05000c;
        public static final int common_google_play_services_update_title=0x7f05000b;
        public static final int common_signin_button_text=0x7f050016;
        public static final int common_signin_button_text_long=0x7f050017;
        public static final int conexion_error=0x7f05002f;
        public static final int drawer_close=0x7f050031;
        public static final int drawer_open=0x7f050030;
        public static final int empatados=0x7f05003a;
        public static final int ganados=0x7f050038;
        public static final int jugados=0x7f05003b;
        public static final int licencia=0x7f050036;
        public static final int market_store=0x7f05002e;
        public static final int menu_acercade=0x7f050034;
        public static final int menu_link=0x7f050033;
        public static final int perdidos=0x7f050039;
        public static final int play_store=0x7f05002d;
        public static final int ptos=0x7f050037;
        public static final int ptr_last_updated=0x7f050003;
        public static final int ptr_pull_to_refresh=0x7f050000;
        public static final int ptr_refreshing=0x7f050002;
        public static final int ptr_release_to_refresh=0x7f050001;
        public static final int title_activity_clasificacion=0x7f050020;
        public static final int title_activity_ver_noticia=0x7f05001f;
        public static final int titulo_acercade=0x7f050035;
        public static final int url_canteiraceleste=0x7f05002c;
        public static final int url_foro=0x7f05002a;
        public static final int url_meucelta=0x7f05002b;
        public static final int url_moiceleste=0x7f050028;
        public static final int url_noticias_celta=0x7f050029;
        public static final int web_canteira=0x7f050027;
        public static final int web_delcelta=0x7f050025;
        public static final int web_fubolceleste=0x7f050023;
        public static final int web_mc=0x7f050021;
        public static final int web_meucelta=0x7f050026;
        public static final int web_nc=0x7f050022;
        public static final int web_resultados=0x7f050024;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f040007;
        /**  Application theme. 
         */
        public static final int AppTheme=0x7f040008;
        public static final int ptr_arrow=0x7f040002;
        public static final int ptr_header=0x7f040001;
        public static final int ptr_headerContainer=0x7f040000;
        public static final int ptr_last_updated=0x7f040006;
        public static final int ptr_spinner=0x7f040003;
        public static final int ptr_text=0x7f040005;
        public static final int ptr_textwrapper=0x7f040004;
    }
    public static final class styleable {
        /** Attributes that can be used with a AdsAttrs.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tbody>
           <tr><td><code>{@link #AdsAttrs_adSize es.fennonia.vigo.imoscelta:adSize}</code></td><td></td></tr>
           <tr><td><code>{@link #AdsAttrs_adSizes es.fennonia.vigo.imoscelta:adSizes}</code></td><td></td></tr>
           <tr><td><code>{@link #AdsAttrs_adUnitId es.fennonia.vigo.imoscelta:adUnitId}</code></td><td></td></tr>
           </table>
           @see #AdsAttrs_adSize
           @see #AdsAttrs_adSizes
           @see #AdsAttrs_adUnitId
         */
        public static final int[] AdsAttrs={
            0x7f010000, 0x7f010001, 0x7f010002
        };
        /**
          <p>This symbol is the offset where the <code>adSize</code>
          attribute's value can be found in the <code>AdsAttrs</code> array.
          @attr name es.fennonia.vigo.imoscelta:adSize
        */
        public static final int AdsAttrs_adSize=0;
        /**
          <p>This symbol is the offset where the <code>adSizes</code>
          attribute's value can be found in the <code>AdsAttrs</code> array.
          @attr name es.fennonia.vigo.imoscelta:adSizes
        */
        public static final int AdsAttrs_adSizes=1;
        /**
          <p>This symbol is the offset where the <code>adUnitId</code>
          attribute's value can be found in the <code>AdsAttrs</code> array.
          @attr name es.fennonia.vigo.imoscelta:adUnitId
        */
        public static final int AdsAttrs_adUnitId=2;
        /** Attributes that can be used with a MapAttrs.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tbody>
           <tr><td><code>{@link #MapAttrs_cameraBearing es.fennonia.vigo.imoscelta:cameraBearing}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_cameraTargetLat es.fennonia.vigo.imoscelta:cameraTargetLat}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_cameraTargetLng es.fennonia.vigo.imoscelta:cameraTargetLng}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_cameraTilt es.fennonia.vigo.imoscelta:cameraTilt}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_cameraZoom es.fennonia.vigo.imoscelta:cameraZoom}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_mapType es.fennonia.vigo.imoscelta:mapType}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_uiCompass es.fennonia.vigo.imoscelta:uiCompass}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_uiRotateGestures es.fennonia.vigo.imoscelta:uiRotateGestures}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_uiScrollGestures es.fennonia.vigo.imoscelta:uiScrollGestures}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_uiTiltGestures es.fennonia.vigo.imoscelta:uiTiltGestures}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_uiZoomControls es.fennonia.vigo.imoscelta:uiZoomControls}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_uiZoomGestures es.fennonia.vigo.imoscelta:uiZoomGestures}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_useViewLifecycle es.fennonia.vigo.imoscelta:useViewLifecycle}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_zOrderOnTop es.fennonia.vigo.imoscelta:zOrderOnTop}</code></td><td></td></tr>
           </table>
           @see #MapAttrs_cameraBearing
           @see #MapAttrs_cameraTargetLat
           @see #MapAttrs_cameraTargetLng
           @see #MapAttrs_cameraTilt
           @see #MapAttrs_cameraZoom
           @see #MapAttrs_mapType
           @see #MapAttrs_uiCompass
           @see #MapAttrs_uiRotateGestures
           @see #MapAttrs_uiScrollGestures
           @see #MapAttrs_uiTiltGestures
           @see #MapAttrs_uiZoomControls
           @see #MapAttrs_uiZoomGestures
           @see #MapAttrs_useViewLifecycle
           @see #MapAttrs_zOrderOnTop
         */
        public static final int[] MapAttrs={
            0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006,
            0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a,
            0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e,
            0x7f01000f, 0x7f010010
        };
        /**
          <p>This symbol is the offset where the <code>cameraBearing</code>
          attribute's value can be found in the <code>MapAttrs</code> array.
@attr name es.fennonia.vigo.imoscelta:cameraBearing
        */
        public static final int MapAttrs_cameraBearing=1;
        /**
          <p>This symbol is the offset where the <code>cameraTargetLat</code>
          attribute's value can be found in the <code>MapAttrs</code> array.
@attr name es.fennonia.vigo.imoscelta:cameraTargetLat
        */
        public static final int MapAttrs_cameraTargetLat=2;
        /**
          <p>This symbol is the offset where the <code>cameraTargetLng</code>
          attribute's value can be found in the <code>MapAttrs</code> array.
@attr name es.fennonia.vigo.imoscelta:cameraTargetLng
        */
        public static final int MapAttrs_cameraTargetLng=3;
        /**
          <p>This symbol is the offset where the <code>cameraTilt</code>
          attribute's value can be found in the <code>MapAttrs</code> array.
@attr name es.fennonia.vigo.imoscelta:cameraTilt
        */
        public static final int MapAttrs_cameraTilt=4;
        /**
          <p>This symbol is the offset where the <code>cameraZoom</code>
          attribute's value can be found in the <code>MapAttrs</code> array.
          @attr name es.fennonia.vigo.imoscelta:cameraZoom
        */
        public static final int MapAttrs_cameraZoom=5;
        /**
          <p>This symbol is the offset where the <code>mapType</code>
          attribute's value can be found in the <code>MapAttrs</code> array.
          @attr name es.fennonia.vigo.imoscelta:mapType
        */
        public static final int MapAttrs_mapType=0;
        /**
          <p>This symbol is the offset where the <code>uiCompass</code>
          attribute's value can be found in the <code>MapAttrs</code> array.
@attr name es.fennonia.vigo.imoscelta:uiCompass
        */
        public static final int MapAttrs_uiCompass=6;
        /**
          <p>This symbol is the offset where the <code>uiRotateGestures</code>
          attribute's value can be found in the <code>MapAttrs</code> array.
@attr name es.fennonia.vigo.imoscelta:uiRotateGestures
        */
        public static final int MapAttrs_uiRotateGestures=7;
        /**
          <p>This symbol is the offset where the <code>uiScrollGestures</code>
          attribute's value can be found in the <code>MapAttrs</code> array.
@attr name es.fennonia.vigo.imoscelta:uiScrollGestures
        */
        public static final int MapAttrs_uiScrollGestures=8;
        /**
          <p>This symbol is the offset where the <code>uiTiltGestures</code>
          attribute's value can be found in the <code>MapAttrs</code> array.
@attr name es.fennonia.vigo.imoscelta:uiTiltGestures
        */
        public static final int MapAttrs_uiTiltGestures=9;
        /**
          <p>This symbol is the offset where the <code>uiZoomControls</code>
          attribute's value can be found in the <code>MapAttrs</code> array.
@attr name es.fennonia.vigo.imoscelta:uiZoomControls
        */
        public static final int MapAttrs_uiZoomControls=10;
        /**
          <p>This symbol is the offset where the <code>uiZoomGestures</code>
          attribute's value can be found in the <code>MapAttrs</code> array.
@attr name es.fennonia.vigo.imoscelta:uiZoomGestures
        */
        public static final int MapAttrs_uiZoomGestures=11;
        /**
          <p>This symbol is the offset where the <code>useViewLifecycle</code>
          attribute's value can be found in the <code>MapAttrs</code> array.
@attr name es.fennonia.vigo.imoscelta:useViewLifecycle
        */
        public static final int MapAttrs_useViewLifecycle=12;
        /**
          <p>This symbol is the offset where the <code>zOrderOnTop</code>
          attribute's value can be found in the <code>MapAttrs</code> array.
@attr name es.fennonia.vigo.imoscelta:zOrderOnTop
        */
        public static final int MapAttrs_zOrderOnTop=13;
    }
}
