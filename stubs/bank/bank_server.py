#!/usr/bin/env python3
"""Stand-in for the bank's JSON-RPC server (the real one can't be had).

JSON-RPC 2.0 over HTTP POST on 127.0.0.1, for the URLs that TelenorApp and TokenJsonClient build:
<service_path>{Telenor,TelenorDemo}/<task>, {TelenorExtended,TelenorDemoExtended}/<task>, Msgs/<task>,
mCash/<task>, MTS/<op>, Session/setup, Download/download. The method is read from the request body.
Responses keep the order the clients read: jsonrpc, then error or (optional) headers and result, id.

Wire form (the clients' JsonStreamReader/Writer): Double and Calendar values are strings
("dd-MM-yyyy HH:mm:ss.SSS +0000"), Integer/Long bare numbers, bytes hex strings. Transfer objects are
objects keyed by their Java field names; a list of objects names its item class after '-' in its key.

Start: python3 stubs/bank/bank_server.py [port]   (or BANK_PORT; default 18080)
"""
import datetime
import http.server
import itertools
import json
import os
import sys
import threading
import time
import uuid

DEFAULT_PORT = 18080
SESSION_TTL = 600  # seconds of inactivity before a session expires

# error codes the clients read
WRONG_CREDENTIALS = 1001
UNKNOWN_ACCOUNT = 1002
INSUFFICIENT_FUNDS = 1003
DEVICE_NOT_ACTIVATED = 1004
USER_LOCKED = 1005
NOT_FOUND = 1006
INVALID_SESSION = 100102  # ResultCodes.CODE_100102: the client resets its session
METHOD_NOT_FOUND = -32601
INVALID_PARAMS = -32602


class RpcError(Exception):
    def __init__(self, code, message):
        super().__init__(message)
        self.code = code
        self.message = message


def now():
    return datetime.datetime.now(datetime.timezone.utc)


def date(d):
    return d.strftime('%d-%m-%Y %H:%M:%S.') + '%03d +0000' % (d.microsecond // 1000)


def money(v):
    return '%.2f' % v


def num(v):
    """Doubles arrive as strings, Integers as numbers."""
    if v is None:
        return None
    try:
        return float(v)
    except (TypeError, ValueError):
        raise RpcError(INVALID_PARAMS, 'Invalid amount: %s' % v)


def page(items, cls, p):
    """A ResultHolderTN of the given items, paged as the app pages: page size, then 1-based page
    number (the app passes them in the arguments named offset/limit, pageSize/pageNumber or
    limit/page); without a page size every item is returned."""
    size, number = None, None
    for first, second in (('offset', 'limit'), ('pageSize', 'pageNumber'), ('limit', 'page')):
        if isinstance(p.get(first), int):
            size, number = p.get(first), p.get(second)
            break
    size = size if size and size > 0 else max(len(items), 1)
    number = number if isinstance(number, int) and number > 0 else 1
    chunk = items[(number - 1) * size:number * size]
    return {'totalCount': len(items), 'pageSize': size, 'pageNumber': number,
            'totalPages': (len(items) + size - 1) // size, 'items-' + cls: chunk}


class Bank:
    """In-memory data; every call runs under one lock."""

    def __init__(self):
        self.lock = threading.Lock()
        self.ids = itertools.count(1000)
        self.customer = {'id': 'C1001', 'username': 'demo', 'activationCode': '123456', 'pin': None,
                         'fullName': 'Demo Customer', 'email': 'demo@example.com',
                         'msisdn': '+38160000000', 'failedPins': 0}
        self.devices = {}   # downloadID -> customer id
        self.sessions = {}  # sessionID -> last use
        self.accounts = {}
        for number, kind, desc, cur, bal in (
                ('160000000000000101', 'CURRENT', 'Current account', 'RSD', 150000.00),
                ('160000000000000202', 'SAVINGS', 'Savings account', 'EUR', 2500.00),
                ('160000000000000303', 'LOAN', 'Cash loan', 'RSD', -300000.00)):
            self.accounts[number] = {'number': number, 'kind': kind, 'description': desc,
                                     'currency': cur, 'balance': bal, 'transactions': []}
        self.book('160000000000000101', 85000.00, 'Salary', 'Employer Ltd', '160000000000009999')
        self.book('160000000000000101', -4200.50, 'Electricity bill', 'Power Company', '160000000000008888')
        self.cards = [{'number': '4000000000000001', 'shortNumber': '0001', 'brand': 'VISA', 'kind': 'DEBIT',
                       'creditDebit': 'DEBIT', 'status': 'ACTIVE', 'relatedAccountNumber': '160000000000000101',
                       'embossFirstLine': 'DEMO CUSTOMER', 'primary': True}]
        self.templates = []
        self.standing_orders = []
        self.messages = [{'title': 'Welcome', 'body': {'contentType': 'text/plain',
                                                        'content': 'Welcome to mobile banking.'},
                          'attachmentCount': 0}]
        self.documents = {'D1': ('contract.pdf', 'application/pdf', '%PDF-1.4 demo contract')}
        self.rates = {'EUR': (117.0, 117.6, 117.3), 'USD': (106.5, 108.9, 107.7), 'CHF': (119.8, 122.6, 121.2)}
        self.user_props = {}

    # -- helpers --------------------------------------------------------------------------------
    def book(self, number, amount, description, counterparty, counterparty_account):
        acc = self.accounts[number]
        acc['balance'] += amount
        tid = 'T%d' % next(self.ids)
        acc['transactions'].insert(0, {
            'transactionIdentification': tid, 'valueDate': date(now()), 'acceptanceDate': date(now()),
            'purposeDescription': description, 'direction': 'CREDIT' if amount >= 0 else 'DEBIT',
            'status': 'BOOKED', 'amount': {'code': acc['currency'], 'amount': money(abs(amount))},
            'runningTotal': {'code': acc['currency'], 'amount': money(acc['balance'])},
            'creditorAccountNumber': number if amount >= 0 else counterparty_account,
            'debtorAccountNumber': counterparty_account if amount >= 0 else number,
            'creditor': {'name': counterparty if amount < 0 else self.customer['fullName']},
            'debtor': {'name': self.customer['fullName'] if amount < 0 else counterparty}})
        return tid

    def account(self, number):
        acc = self.accounts.get(number)
        if acc is None:
            raise RpcError(UNKNOWN_ACCOUNT, 'Unknown account: %s' % number)
        return acc

    def account_tn(self, acc):
        return {'accountNumber': acc['number'], 'iban': 'RS35' + acc['number'], 'kind': acc['kind'],
                'description': acc['description'], 'status': 'ACTIVE', 'currencyCode': acc['currency'],
                'balances': {'balances-BalanceTN': [
                    {'kind': 'AVAILABLE', 'creditDebit': 'CREDIT' if acc['balance'] >= 0 else 'DEBIT',
                     'currency': {'code': acc['currency'], 'amount': money(acc['balance'])},
                     'valueDate': date(now())}]}}

    def transfer(self, debit, credit, amount, description, counterparty=None):
        """Moves money from one of the customer's accounts; an unknown credit account is external."""
        amount = num(amount)
        if amount is None or amount <= 0:
            raise RpcError(INVALID_PARAMS, 'Amount must be positive')
        src = self.account(debit)
        if src['kind'] == 'LOAN' or src['balance'] < amount:
            raise RpcError(INSUFFICIENT_FUNDS, 'Insufficient funds on account %s' % debit)
        if credit in self.accounts:
            if self.accounts[credit]['currency'] != src['currency']:
                raise RpcError(INVALID_PARAMS, 'Use a currency exchange between different currencies')
            self.book(credit, amount, description, self.customer['fullName'], debit)
        elif not credit:
            raise RpcError(UNKNOWN_ACCOUNT, 'Missing credit account')
        return self.book(debit, -amount, description, counterparty or credit, credit)

    def new_session(self):
        sid = uuid.uuid4().hex
        self.sessions[sid] = time.time()
        return sid

    def check_session(self, headers):
        sid = headers.get('sessionID')
        last = self.sessions.get(sid)
        if last is None or time.time() - last > SESSION_TTL:
            self.sessions.pop(sid, None)
            raise RpcError(INVALID_SESSION, 'Session expired or invalid')
        self.sessions[sid] = time.time()

    def profile(self):
        c = self.customer
        return {'partyId': c['id'], 'id': c['id'], 'fullName': c['fullName'], 'status': 'ACTIVE',
                'kind': 'INDIVIDUAL'}

    def auth_response(self):
        c = self.customer
        return {'msisdn': c['msisdn'], 'email': c['email'], 'customerId': c['id'], 'temporary': False}

    def command(self, status='OK'):
        return {'id': 'R%d' % next(self.ids), 'createdRecordStatus': status}


bank = Bank()
PUBLIC = set()
HANDLERS = {}


def rpc(name, public=False):
    def register(fn):
        HANDLERS[name] = fn
        if public:
            PUBLIC.add(name)
        return fn
    return register


# -- device activation, login, session ----------------------------------------------------------
@rpc('authenticateUser', public=True)
def activate_device(p, h, out):
    """Device activation: user id and activation code, the new PIN in signSNs."""
    c = bank.customer
    if p.get('userId') != c['username'] or p.get('userToken') != c['activationCode']:
        raise RpcError(WRONG_CREDENTIALS, 'Wrong user id or activation code')
    pin = p.get('signSNs') or ''
    if not (pin.isdigit() and len(pin) >= 4):
        raise RpcError(INVALID_PARAMS, 'The PIN must have at least 4 digits')
    c['pin'], c['failedPins'] = pin, 0
    bank.devices[p.get('registerToken') or h.get('downloadID') or 'device'] = c['id']
    return bank.auth_response()


@rpc('authenticateWithPassword', public=True)
def login(p, h, out):
    """Login of an activated device: user name in password, PIN in signSNs (as the loader passes)."""
    c = bank.customer
    if c['pin'] is None:
        raise RpcError(DEVICE_NOT_ACTIVATED, 'Device not activated')
    if c['failedPins'] >= 3:
        raise RpcError(USER_LOCKED, 'User locked after 3 wrong PINs')
    if p.get('password') != c['username'] or p.get('signSNs') != c['pin']:
        c['failedPins'] += 1
        raise RpcError(WRONG_CREDENTIALS, 'Wrong user name or PIN')
    c['failedPins'] = 0
    out['sessionID'] = bank.new_session()
    return bank.auth_response()


@rpc('smap_loginTN')
def login_object(p, h, out):
    return {'profile': bank.profile(), 'account-AccountTN': [bank.account_tn(a) for a in bank.accounts.values()],
            'loginResponse': {'customerId': bank.customer['id'], 'tokenValue': h.get('sessionID')},
            'msgCount': len(bank.messages), 'topupEnabled': True}


@rpc('logout')
def logout(p, h, out):
    bank.sessions.pop(h.get('sessionID'), None)
    return bank.command()


@rpc('fetchIndividualProfile')
def individual_profile(p, h, out):
    return bank.profile()


@rpc('fetchProfileByCode')
def profile_by_code(p, h, out):
    return bank.profile()


# -- accounts and transactions ------------------------------------------------------------------
@rpc('fetchAccount')
def fetch_account(p, h, out):
    return bank.account_tn(bank.account(p.get('arrangementCode')))


@rpc('fetchAccountDetails')
def fetch_account_details(p, h, out):
    return fetch_account(p, h, out)


@rpc('fetchAccountsWithWidgets')
def accounts_with_widgets(p, h, out):
    return {'accounts-AccountTN': [bank.account_tn(a) for a in bank.accounts.values()]}


def transaction_list(p, h, out):
    acc = bank.account(p.get('code'))
    return {'accountNumber': acc['number'],
            'aggregateBalances': bank.account_tn(acc)['balances'],
            'transactions': page(acc['transactions'], 'TransactionTN', p)}


for _name in ('fetchTransactionsSummary', 'fetchTransactionsOverview'):
    rpc(_name)(transaction_list)


@rpc('fetchTransaction')
def fetch_transaction(p, h, out):
    for acc in bank.accounts.values():
        for t in acc['transactions']:
            if t['transactionIdentification'] == p.get('transactionCode'):
                return t
    raise RpcError(NOT_FOUND, 'Unknown transaction')


# -- payments, templates, standing orders --------------------------------------------------------
@rpc('createPaymentOrder')
def create_payment_order(p, h, out):
    """Domestic payment as PaymentRequest sends it: creditor account in purposeCode, debtor account
    in model, description in reference, CurrencyTN amount. Returns the transfer id."""
    return bank.transfer(p.get('model'), p.get('purposeCode'), (p.get('amount') or {}).get('amount'),
                         p.get('reference') or 'Payment', (p.get('creditor') or {}).get('name'))


@rpc('createBillPayment')
def own_accounts_transfer(p, h, out):
    """Transfer between own accounts as BalanceTransferRequest sends it: creditor account in billId,
    debtor account in billIssuerId, description in reference."""
    return bank.transfer(p.get('billIssuerId'), p.get('billId'), (p.get('amount') or {}).get('amount'),
                         p.get('reference') or 'Transfer')


def template_tn(p):
    return {'id': 'P%d' % next(bank.ids), 'name': p.get('templateName'), 'creditor': p.get('creditor'),
            'debtor': p.get('debtor'), 'creditorAccountNumber': p.get('reference'),
            'debtorAccountNumber': p.get('debitReference'), 'paymentDescription': p.get('description'),
            'purposeCode': p.get('purposeCode'), 'currency': p.get('amount'), 'dateCreated': date(now())}


@rpc('saveTemplate')
def save_template(p, h, out):
    if not p.get('templateName'):
        raise RpcError(INVALID_PARAMS, 'Template name missing')
    bank.templates.append(template_tn(p))
    return None


@rpc('clearEntry')
def delete_template(p, h, out):
    before = len(bank.templates)
    bank.templates[:] = [t for t in bank.templates if t['id'] != p.get('requestCode')]
    if len(bank.templates) == before:
        raise RpcError(NOT_FOUND, 'Unknown template')
    return None


@rpc('createCustomerOrder')
def create_standing_order(p, h, out):
    ct = p.get('creditTransfer') or {}
    acc = bank.account(ct.get('debtorAccountNumber') or p.get('arrangementId'))
    order = {'arrangementNumber': 'S%d' % next(bank.ids), 'nickname': p.get('name'),
             'debtorAccountNumber': acc['number'], 'creditorAccountNumber': ct.get('creditorAccountNumber'),
             'amountAmount': (ct.get('amount') or {}).get('amount'), 'amountCode': acc['currency'],
             'frequencyPeriod': p.get('interval'), 'frequencyPeriodUnitOfTime': 'MONTH',
             'startDate': p.get('startDate'), 'endDate': p.get('endDate'), 'lifecycleStatus': 'ACTIVE',
             'paymentDescription': ct.get('paymentDescription')}
    bank.standing_orders.append(order)
    return {'id': order['arrangementNumber'], 'createdRecordStatus': 'ACTIVE'}


@rpc('submitCancellation')
def terminate_standing_order(p, h, out):
    for o in bank.standing_orders:
        if o['arrangementNumber'] == p.get('targetId'):
            o['lifecycleStatus'] = 'TERMINATED'
            return bank.command('TERMINATED')
    raise RpcError(NOT_FOUND, 'Unknown standing order')


def listing(cls, items, **filters):
    """A paged list method (offset/limit); each filter maps an argument to the field it matches."""
    def handler(p, h, out):
        rows = items()
        for param, field in filters.items():
            query = (p.get(param) or '').lower()
            if query:
                rows = [r for r in rows if query in (r.get(field) or '').lower()]
        return page(rows, cls, p)
    return handler


PLACES = [{'code': '11000', 'name': 'Beograd', 'postalCode': '11000', 'placeType': 'CITY'},
          {'code': '21000', 'name': 'Novi Sad', 'postalCode': '21000', 'placeType': 'CITY'},
          {'code': '18000', 'name': 'Nis', 'postalCode': '18000', 'placeType': 'CITY'}]
STREETS = [{'code': 'S1', 'name': 'Knez Mihailova', 'placeName': 'Beograd', 'countryName': 'Serbia'},
           {'code': 'S2', 'name': 'Bulevar oslobodjenja', 'placeName': 'Novi Sad', 'countryName': 'Serbia'}]
BANKS = [{'bankName': 'Demo Bank', 'bankCity': 'Beograd', 'countryCode': 'RS', 'swiftCode': 'DEMORSBG',
          'bankType': 'domestic'},
         {'bankName': 'Euro Bank', 'bankCity': 'Wien', 'countryCode': 'AT', 'swiftCode': 'EUROATWW',
          'bankType': 'foreign'}]

for _name in ('fetchArrangementResults', 'fetchPricedResults'):
    rpc(_name)(listing('PaymentTemplateTN', lambda: bank.templates))
rpc('fetchResultsByType')(listing('StandingOrderDetailsTN', lambda: bank.standing_orders))
rpc('fetchCombinedResults')(listing('CardTN', lambda: bank.cards))
rpc('fetchResultsByFilters')(listing('AccountTN', lambda: [bank.account_tn(a) for a in bank.accounts.values()]))
rpc('fetchResultsByCategory', public=True)(listing('PlaceTN', lambda: PLACES, category='name'))
rpc('fetchReducedByFilter', public=True)(listing('StreetTN', lambda: STREETS, docBuilderCode='placeName', filter='name'))
for _name in ('fetchResultsByCriteria', 'fetchResultsByStatus'):
    rpc(_name, public=True)(listing('PaymentOrderBankTN', lambda: BANKS, docBuilderCode='bankName', status='bankType'))


# -- cards -----------------------------------------------------------------------------------------
@rpc('blockCard')
def block_card(p, h, out):
    for card in bank.cards:
        if card['number'] == p.get('cardNumber'):
            card['status'] = 'BLOCKED'
            return bank.command('BLOCKED')
    raise RpcError(NOT_FOUND, 'Unknown card')


# -- exchange rates and currency exchange ----------------------------------------------------------
def rate_tn(code):
    buy, sell, middle = bank.rates[code]
    return {'currencyCode': code, 'forLocal': 1, 'rate': str(middle), 'buy': str(buy), 'sell': str(sell),
            'middle': str(middle)}


@rpc('fetchCurrencyExchanges', public=True)
def exchange_rates(p, h, out):
    wanted = p.get('currencies') or sorted(bank.rates)
    res = page([rate_tn(c) for c in wanted if c in bank.rates], 'CurrencyExchangeRateTN', p)
    res.update({'created': date(now()), 'listType': 'MIDDLE'})
    return res


@rpc('fetchCurrencyReference', public=True)
def currencies(p, h, out):
    return {'items-ReferenceDataCurrencyTN': [{'currencyCode': c, 'alphanumericCode': c, 'name': c,
                                               'convertible': True} for c in ['RSD'] + sorted(bank.rates)]}


@rpc('fetchCurrencyExchangeOffer')
def exchange_offer(p, h, out):
    src, dst = p.get('sourceCurrency'), p.get('targetCurrency')
    amount = num((p.get('amount') or {}).get('amount'))
    if 'RSD' not in (src, dst) or (src if dst == 'RSD' else dst) not in bank.rates:
        raise RpcError(INVALID_PARAMS, 'Unsupported currency pair')
    buy, sell, _ = bank.rates[src if dst == 'RSD' else dst]
    rate = buy if dst == 'RSD' else sell
    local = amount * rate if dst == 'RSD' else amount / rate
    return {'rate': str(rate), 'localAmount': money(local), 'offerId': next(bank.ids),
            'chargeAmount': {'code': 'RSD', 'amount': '0.00'}}


# -- loans, savings, offers ----------------------------------------------------------------------
@rpc('fetchTermLoanProduct')
def term_loan(p, h, out):
    acc = bank.account(p.get('arrangementCode'))
    if acc['kind'] != 'LOAN':
        raise RpcError(UNKNOWN_ACCOUNT, 'Not a loan account')
    return {'productNumber': acc['number'], 'name': 'Cash loan', 'primaryCurrency': acc['currency'],
            'maximalAmount': money(1000000), 'minimalAmount': money(50000), 'status': 'ACTIVE'}


@rpc('calculateSaving', public=True)
def calculate_saving(p, h, out):
    amount = num((p.get('amount') or {}).get('amount')) or 0.0
    months = (p.get('terms') or {}).get('period') or 12
    rate = 2.5
    interest = amount * rate / 100 * months / 12
    tax = interest * 0.15
    return {'principalAmount': money(amount), 'interestRate': str(rate), 'interestAmount': money(interest),
            'taxRate': '15.0', 'taxAmount': money(tax), 'payoutAmount': money(amount + interest - tax)}


rpc('calculateSavingExtended', public=True)(calculate_saving)


@rpc('applyForSavingAccount')
def open_saving(p, h, out):
    src = bank.account(p.get('accountId'))
    amount = (p.get('amount') or {}).get('amount')
    number = '1600000000%08d' % next(bank.ids)
    bank.accounts[number] = {'number': number, 'kind': 'SAVINGS', 'description': 'Term deposit',
                             'currency': src['currency'], 'balance': 0.0, 'transactions': []}
    try:
        bank.transfer(src['number'], number, amount, 'Term deposit')
    except RpcError:
        del bank.accounts[number]
        raise
    return {'currentAccountNumber': src['number'], 'currencyCode': src['currency'], 'amount': str(amount),
            'savingAccountNumber': number}


@rpc('fetchIndicativeOffers')
def offers(p, h, out):
    return {'items-IndicativeOfferTN': [
        {'productCode': 'CASH', 'productDisplayName': 'Cash loan', 'amount': '500000', 'currencyField': 'RSD',
         'nominalInterest': '9.5', 'period': '60'},
        {'productCode': 'SAVE', 'productDisplayName': 'Term savings', 'amount': '1000', 'currencyField': 'EUR',
         'nominalInterest': '2.5', 'period': '12'}]}


def campaigns(p, h, out):
    return {'items': [{'campaignId': 'CMP1', 'campaignCode': 'SAVE', 'productCode': 'SAVE', 'adText': 'Save with 2.5 %',
                       'resourceTitle': 'Term savings', 'resourceDescription': '2.5 % a year for 12 months'}]}


for _name in ('getCampaigns', 'fetchCampaignOfferAlternative'):
    rpc(_name, public=True)(campaigns)


@rpc('fetchLoanRequestsAndProposals')
def loan_request(p, h, out):
    acc = bank.accounts['160000000000000303']
    return {'workitemNumber': 'L-1', 'productName': 'Cash loan', 'isRefinancing': False,
            'requestedAmount': {'code': 'RSD', 'amount': money(-acc['balance'])},
            'approvedAmount': {'code': 'RSD', 'amount': money(-acc['balance'])},
            'term': {'period': 60, 'unitOfTime': 'MONTH'}}


@rpc('fetchInstantPaymentConfig', public=True)
def instant_payment_config(p, h, out):
    return {'instantPaymentEnabled': True, 'showInstantPaymentCreditTransfer': True,
            'creditTransfersInstantDefaultValue': True, 'instantPaymentMaximalAmount': money(300000)}


@rpc('fetchUserDevices')
def user_devices(p, h, out):
    return {'customerId': bank.customer['id'],
            'devices-UserDeviceTN': [{'userDeviceId': d, 'status': 'ACTIVE', 'nickName': 'Phone'} for d in sorted(bank.devices)]}


def customer_case(kind):
    def handler(p, h, out):
        title = p.get('subject')
        if not title:
            raise RpcError(INVALID_PARAMS, 'Subject missing')
        return {'caseId': 'K%d' % next(bank.ids), 'caseType': kind, 'customerId': bank.customer['id'],
                'customerName': bank.customer['fullName'], 'registrationDate': date(now()), 'state': 'OPEN',
                'title': title, 'details': p.get('description')}
    return handler


rpc('submitComplaint')(customer_case('COMPLAINT'))
rpc('createServiceRequest')(customer_case('SERVICE_REQUEST'))


# -- messages and documents -----------------------------------------------------------------------
@rpc('sendMessageWithAttachments')
def send_message(p, h, out):
    if not p.get('body'):
        raise RpcError(INVALID_PARAMS, 'Empty message')
    bank.messages.append({'title': p.get('subject'), 'body': {'contentType': 'text/plain', 'content': p['body']},
                          'attachmentCount': len(p.get('attachments') or [])})
    return 'M%d' % len(bank.messages)


@rpc('submitCorrespondence')
def submit_correspondence(p, h, out):
    return send_message({'subject': p.get('subject'), 'body': p.get('body')}, h, out)


@rpc('fetchCorrespondence')
def fetch_correspondence(p, h, out):
    try:
        message = bank.messages[int((p.get('contactId') or 'M0')[1:]) - 1]
    except (ValueError, IndexError):
        raise RpcError(NOT_FOUND, 'Unknown message')
    return {'communicationId': p.get('contactId'), 'customerNumber': bank.customer['id'], 'status': 'SENT',
            'dateCreated': date(now()), 'message': message}


@rpc('fetchDocument')
def fetch_document(p, h, out):
    import base64
    doc = bank.documents.get(p.get('documentId'))
    if doc is None:
        raise RpcError(NOT_FOUND, 'Unknown document')
    return base64.b64encode(doc[2].encode()).decode()


@rpc('fetchContentItemsByType')
def content_item(p, h, out):
    import base64
    for name, mime, data in bank.documents.values():
        if name == p.get('type'):
            return {'name': name, 'mimeType': mime, 'blob': base64.b64encode(data.encode()).decode(),
                    'size': len(data)}
    raise RpcError(NOT_FOUND, 'Unknown file')


@rpc('fetchServerDate', public=True)
def server_date(p, h, out):
    return date(now())


# -- TelenorExtended -------------------------------------------------------------------------------
CONFIG = {'instantPaymentsEnabled': 'true', 'minimumAppVersion': '1.0'}


@rpc('getConfigurationItem', public=True)
def configuration_item(p, h, out):
    key = p.get('keyForConfigSetting')
    if key not in CONFIG:
        raise RpcError(NOT_FOUND, 'Unknown configuration key: %s' % key)
    return {'key': key, 'value': CONFIG[key], 'type': 'STRING'}


@rpc('getOfferDetailsTN')
def offer_details(p, h, out):
    if p.get('externalBundledOfferId') not in ('1', None):
        raise RpcError(NOT_FOUND, 'Unknown offer')
    return {'offerId': 1, 'offerName': 'Package account', 'inUse': False, 'gdprApproved': False,
            'offerDetailsText': 'Current account with card and mobile banking.'}


# -- Msgs, mCash -----------------------------------------------------------------------------------
@rpc('changeUserProps')
def change_user_props(p, h, out):
    for kv in p.get('addUpd') or []:
        bank.user_props[kv['key']] = kv['value']
    for kv in p.get('del') or []:
        bank.user_props.pop(kv['key'], None)
    return None


@rpc('isIPSActive')
def ips_active(p, h, out):
    return True


@rpc('isNonResident')
def non_resident(p, h, out):
    return False


@rpc('isMcashUserActive')
def mcash_user(p, h, out):
    return p.get('username') == bank.customer['username']


@rpc('isUserCaActive')
def ca_active(p, h, out):
    if p.get('customerId') != bank.customer['id']:
        raise RpcError(NOT_FOUND, 'Unknown customer')
    return {'hasCA': True, 'message': 'Current account active'}


@rpc('generateTransactionAuthenticationCodeTN')
def auth_code(p, h, out):
    return {'mac_value': int(uuid.uuid4().int % 10 ** 8),
            'valid_to': date(now() + datetime.timedelta(minutes=5))}


# -- token service: MTS, Session, Download ---------------------------------------------------------
def hex_bytes(data):
    return ['%02x' % b for b in data]


@rpc('getChallenge', public=True)
def get_challenge(p, h, out):
    out['challenge'] = uuid.uuid4().hex[:8]
    return None


for _name in ('activateToken', 'preparePinChange'):
    rpc(_name, public=True)(lambda p, h, out: None)


@rpc('check1', public=True)
def check1(p, h, out):
    return hex_bytes(os.urandom(16))


rpc('check1a', public=True)(check1)


@rpc('check2', public=True)
def check2(p, h, out):
    if not p.get('clientData'):
        raise RpcError(INVALID_PARAMS, 'Missing token data')
    return [{'type': 's', 'data': hex_bytes(bank.customer['id'].encode())}]


@rpc('setup', public=True)
def session_setup(p, h, out):
    if h.get('downloadID') not in bank.devices:
        raise RpcError(DEVICE_NOT_ACTIVATED, 'Device not activated')
    return {'sessionID': bank.new_session(), 'sessionKey': hex_bytes(os.urandom(16))}


@rpc('download', public=True)
def download(p, h, out):
    path = p.get('id') or ''
    parts = path.rstrip('/').split('/')
    if len(parts) < 2:
        raise RpcError(NOT_FOUND, 'Unknown download id')
    download_id = parts[-2][32:] if len(parts[-2]) > 32 else parts[-2]
    bank.devices.setdefault(download_id, bank.customer['id'])
    app_id = uuid.uuid5(uuid.NAMESPACE_OID, download_id).hex
    bank.devices.setdefault(app_id, bank.customer['id'])  # the token is named after its app id
    text = 'Custom.TokenAppId=%s\n' % app_id
    return {'contentType': 'text/plain', 'data': hex_bytes(text.encode())}


# -- HTTP ------------------------------------------------------------------------------------------
def dispatch(request, path=''):
    method = request.get('method')
    params = request.get('params') or {}
    headers = request.get('headers') or {}
    out = {}
    fn = HANDLERS.get(method)
    if fn is None:
        raise RpcError(METHOD_NOT_FOUND, 'Method not found: %s' % method)
    with bank.lock:
        if method not in PUBLIC and 'Demo' not in path:  # demo mode (TelenorDemo...) needs no login
            bank.check_session(headers)
        if headers.get('sessionID') in bank.sessions:
            out['sessionID'] = headers['sessionID']  # the clients replace their headers with these
        return fn(params, headers, out), out


def respond(request, path=''):
    rid = request.get('id') if isinstance(request, dict) else None
    try:
        if not isinstance(request, dict) or request.get('jsonrpc') != '2.0':
            raise RpcError(-32600, 'Invalid request')
        result, headers = dispatch(request, path)
        body = '{"jsonrpc": "2.0", '
        if headers:
            body += '"headers": %s, ' % json.dumps({k: str(v) for k, v in headers.items()})
        body += '"result": %s, "id": %s}' % (json.dumps(result), json.dumps(rid))
    except RpcError as e:
        body = '{"jsonrpc": "2.0", "error": %s, "id": %s}' % (
            json.dumps({'code': e.code, 'message': e.message}), json.dumps(rid))
    return body


class Handler(http.server.BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.0'

    def do_POST(self):
        if 'chunked' in (self.headers.get('Transfer-Encoding') or '').lower():
            raw = b''
            while True:  # the app streams its requests chunked
                size = int(self.rfile.readline().split(b';')[0].strip() or b'0', 16)
                if size == 0:
                    self.rfile.readline()
                    break
                raw += self.rfile.read(size)
                self.rfile.readline()
        else:
            raw = self.rfile.read(int(self.headers.get('Content-Length') or 0))
        try:
            request = json.loads(raw.decode('utf-8'))
        except ValueError:
            request = None
            body = '{"jsonrpc": "2.0", "error": {"code": -32700, "message": "Parse error"}, "id": null}'
        else:
            body = respond(request, self.path)
        data = body.encode('utf-8')
        self.send_response(200)
        self.send_header('Content-Type', 'application/json')
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, fmt, *args):
        if os.environ.get('BANK_LOG'):
            sys.stderr.write('bank: ' + fmt % args + '\n')


def main():
    port = int(sys.argv[1]) if len(sys.argv) > 1 else int(os.environ.get('BANK_PORT', DEFAULT_PORT))
    server = http.server.ThreadingHTTPServer(('127.0.0.1', port), Handler)
    sys.stderr.write('bank stand-in on http://127.0.0.1:%d/\n' % port)
    server.serve_forever()


if __name__ == '__main__':
    main()
